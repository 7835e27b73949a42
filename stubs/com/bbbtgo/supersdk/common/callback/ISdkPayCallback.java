// Stand-in for the channel SDK; no registry serves it.
package com.bbbtgo.supersdk.common.callback;

public interface ISdkPayCallback {
    void onPayCancel();
    void onPayFailed(String message);
    void onPaySuccess();
}
