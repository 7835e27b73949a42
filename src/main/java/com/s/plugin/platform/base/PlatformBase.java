/*
 * Base for a channel plug-in driven by a host. init stores the activity, the JSON config and the
 * listener, runs the notifyState hook, then runs the abstract initSdk. Subclasses implement
 * initSdk and pay(PayParams) and report outcomes through the notify methods, each of which calls
 * listener.onResult with an action name such as "init", "login" or "pay". The public dispatch
 * methods pass host lifecycle events to protected hooks that do nothing unless overridden. init
 * must be called first: until then listener is null and any notify call throws
 * NullPointerException.
 */
package com.s.plugin.platform.base;

import android.app.Activity;
import android.content.Intent;

import com.s.plugin.platform.entity.OrderInfo;
import com.s.plugin.platform.entity.PayParams;
import com.s.plugin.platform.entity.RoleInfo;

import org.json.JSONObject;

import java.util.Map;

public abstract class PlatformBase {

    protected JSONObject config;
    /**
     * notifyInitSuccess sets sdkInitialized and, when loginRequested is true, replays login().
     */
    protected boolean initStarted, sdkInitialized, loginRequested;
    /**
     * Built from an empty map, so it is never null: text fields are null, roleLevel is 0 and
     * roleCreated is false.
     */
    protected RoleInfo currentRole = new RoleInfo(Map.of());
    /**
     * Null until the first pay(Map).
     */
    protected OrderInfo orderInfo;
    private Activity activity;
    private PlatformListener listener;

    public void init(Activity activity, JSONObject config, PlatformListener listener) {
        this.activity = activity;
        this.config = config;
        this.listener = listener;
        notifyState();
        initSdk();
    }

    public Activity getActivity() {
        return activity;
    }

    public void login() { }
    public void logout() { }
    public void exit() { }
    public void submitRole(int type) { }

    public void submitRoleData(Map<String, String> roleData) {
        // Replaces the whole role, so keys left out become null, 0 or false rather than keeping
        // their old values.
        currentRole = new RoleInfo(roleData);
    }

    public void pay(Map<String, String> order) {
        // Parsed before the hook runs, so a missing price throws NullPointerException here and the
        // subclass pay is never reached. {orderId=o1, price=0.59} gives price 0.59f and
        // params.orderId "o1".
        orderInfo = new OrderInfo(order);
        PayParams params = new PayParams();
        params.orderId = order.get("orderId");
        pay(params);
    }

    public abstract String getChannelKey();
    public abstract String getSdkVersion();
    protected abstract void initSdk();
    protected abstract void pay(PayParams params);

    protected void onActivityResult(int requestCode, int resultCode, Intent data) { }
    protected void onBackPressed() { }
    protected void onDestroy() { }
    protected void onNewIntent(Intent intent) { }
    protected void onPause() { }
    protected void onRestart() { }
    protected void onResume() { }
    protected void onStart() { }
    protected void onStop() { }
    protected void notifyState() { }

    /**
     * Public so that callers outside this package and its subclasses, which cannot reach the
     * protected hooks, can still forward lifecycle events.
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public void dispatchBackPressed() { onBackPressed(); }
    public void dispatchDestroy() { onDestroy(); }
    public void dispatchNewIntent(Intent intent) { onNewIntent(intent); }
    public void dispatchPause() { onPause(); }
    public void dispatchRestart() { onRestart(); }
    public void dispatchResume() { onResume(); }
    public void dispatchStart() { onStart(); }
    public void dispatchStop() { onStop(); }

    protected void notifyInitResult(Map<String, String> result) {
        listener.onResult("init", result);
    }

    // A login asked for before init finished goes on here.
    protected void notifyInitSuccess() {
        sdkInitialized = true;
        // Success reports an empty map, which the listener sees as init{}; loginRequested is not
        // cleared here.
        notifyInitResult(Map.of());
        if (loginRequested) {
            login();
        }
    }

    protected void notifyLoginResult(Map<String, String> result) {
        listener.onResult("login", result);
    }

    protected void notifyPayResult(Map<String, String> result) {
        listener.onResult("pay", result);
    }

    protected void notifyPaySuccess() {
        notifyPayResult(Map.of());
    }

    protected void notifyAccountSwitch() {
        listener.onResult("switchAccount", Map.of());
    }

    protected void notifyLogout() {
        listener.onResult("logout", Map.of());
    }

    protected void updateState(int state) {
        // The state travels as text, so updateState(2) reports {state=2}.
        listener.onResult("state", Map.of("state", String.valueOf(state)));
    }
}
