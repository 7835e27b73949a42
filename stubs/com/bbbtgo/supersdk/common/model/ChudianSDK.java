// Stand-in for the channel SDK; no registry serves it.
package com.bbbtgo.supersdk.common.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.bbbtgo.supersdk.common.bean.*;
import com.bbbtgo.supersdk.common.callback.*;

import java.util.UUID;

public final class ChudianSDK {

    private static ISdkStateChangeCallback stateChangeCallback;

    public static void showPrivacyDialog(Activity activity, OnPrivacyListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Agree to the privacy policy?")
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> listener.onAgree())
                .setNegativeButton("Disagree", (dialog, which) -> listener.onDisagree())
                .show();
    }

    public static void setStateChangeCallback(ISdkStateChangeCallback callback) {
        stateChangeCallback = callback;
    }

    public static void logout(Activity activity) {
        stateChangeCallback.onLogout();
    }

    // Signs a new guest in.
    public static void login(Activity activity, ISdkLoginCallback callback) {
        callback.onLoginSuccess(UUID.randomUUID().toString(), UUID.randomUUID().toString(), new Bundle());
    }

    // A billing stand-in: it always answers unpaid.
    public static void pay(Activity activity, PayInfoBean payInfo, ISdkPayCallback callback) {
        callback.onPayFailed("unpaid");
    }

    public static void exit(Activity activity, RoleInfoBean roleInfo) {
        activity.finish();
    }

    public static void setRoleInfo(RoleInfoBean roleInfo, boolean created) { }
    public static void onActivityCreate(Activity activity) { }
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { }
    public static void onActivityBackPressed(Activity activity) { }
    public static void onActivityDestroy(Activity activity) { }
    public static void onActivityNewIntent(Activity activity, Intent intent) { }
    public static void onActivityPause(Activity activity) { }
    public static void onActivityRestart(Activity activity) { }
    public static void onActivityResume(Activity activity) { }
    public static void onActivityStart(Activity activity) { }
    public static void onActivityStop(Activity activity) { }
}
