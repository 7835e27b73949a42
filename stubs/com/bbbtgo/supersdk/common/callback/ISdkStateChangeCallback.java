// Stand-in for the channel SDK; no registry serves it.
package com.bbbtgo.supersdk.common.callback;

public interface ISdkStateChangeCallback {
    void onLogout();
    void onSwitchAccount(String oldUid, String newUid);
}
