// Stand-in for the channel SDK; no registry serves it.
package com.bbbtgo.supersdk.common.callback;

import android.os.Bundle;

public interface ISdkLoginCallback {
    void onLoginFailed(String message);
    void onLoginSuccess(String uid, String token, Bundle bundle);
}
