// Stand-in for the channel SDK; no registry serves it.
package com.bbbtgo.supersdk.common.callback;

public interface OnPrivacyListener {
    void onAgree();
    void onDisagree();
}
