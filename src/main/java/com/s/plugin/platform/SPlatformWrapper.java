/*
 * Adapts the platform base class to the ChudianSDK for login, payment, role reporting, exit and
 * activity lifecycle forwarding. initSdk reads the channel settings from config, registers the
 * logout and switch listener, and shows the privacy dialog; agreeing reports init success. login
 * defers to initSdk until sdkInitialized is set, then passes the uid and token to the base class.
 * Logout or account switch events from the SDK go to handleAccountSwitch, which either reports a
 * switch and logs in again after two seconds or reports a logout.
 */
package com.s.plugin.platform;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bbbtgo.supersdk.common.bean.PayInfoBean;
import com.bbbtgo.supersdk.common.bean.RoleInfoBean;
import com.bbbtgo.supersdk.common.callback.ISdkLoginCallback;
import com.bbbtgo.supersdk.common.callback.ISdkPayCallback;
import com.bbbtgo.supersdk.common.callback.ISdkStateChangeCallback;
import com.bbbtgo.supersdk.common.callback.OnPrivacyListener;
import com.bbbtgo.supersdk.common.model.ChudianSDK;
import com.s.plugin.platform.base.PlatformBase;
import com.s.plugin.platform.entity.PayParams;
import com.s.plugin.platform.entity.PlatformErrors;

import java.util.HashMap;
import java.util.Map;

public final class SPlatformWrapper extends PlatformBase {

    private String channelKey;
    private String switchAccountFlag;

    @Override
    public void login() {
        super.login();
        // The flag is set before the init check, so it is recorded even when this call only starts
        // initialization and returns without reaching the SDK login.
        loginRequested = true;

        if (!sdkInitialized) {
            initSdk();
            return;
        }

        ChudianSDK.login(getActivity(), new ISdkLoginCallback() {
            @Override
            public void onLoginFailed(String message) {
                notifyLoginResult(PlatformErrors.failed());
            }

            @Override
            public void onLoginSuccess(String uid, String token, Bundle bundle) {
                Map<String, String> loginData = new HashMap<>();
                // The success map carries only the keys "userId" and "token"; the Bundle from the
                // SDK is dropped.
                loginData.put("userId", uid);
                loginData.put("token", token);
                notifyLoginResult(loginData);
            }
        });
    }

    @Override
    public void submitRole(int type) {
        super.submitRole(type);
        // Role submissions from this path always pass false, unlike submitRoleData, which passes
        // the role's created state.
        ChudianSDK.setRoleInfo(buildRoleInfo(), false);
    }

    @Override
    public String getChannelKey() {
        return channelKey;
    }

    @Override
    public String getSdkVersion() {
        return "1.1.2";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChudianSDK.onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    @Override
    protected void onBackPressed() {
        super.onBackPressed();
        ChudianSDK.onActivityBackPressed(getActivity());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChudianSDK.onActivityDestroy(getActivity());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChudianSDK.onActivityNewIntent(getActivity(), intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChudianSDK.onActivityPause(getActivity());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ChudianSDK.onActivityRestart(getActivity());
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChudianSDK.onActivityResume(getActivity());
    }

    @Override
    protected void onStart() {
        super.onStart();
        ChudianSDK.onActivityStart(getActivity());
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChudianSDK.onActivityStop(getActivity());
    }

    @Override
    protected void notifyState() {
        // The value comes straight from the code and is not derived from any field.
        updateState(2);
    }

    @Override
    protected void initSdk() {
        // Returns early once init has started; declining the privacy dialog lets it run again.
        if (initStarted) {
            return;
        }
        initStarted = true;
        // Missing config keys fall back to "chudian" and "1", so switchAccountFlag is non-null
        // once this line runs.
        channelKey = config.optString("channelKey", "chudian");
        switchAccountFlag = config.optString("is_switch_account", "1");
        // The SDK's create hook is forwarded here, not from a lifecycle callback, so it runs on
        // each pass through init.
        ChudianSDK.onActivityCreate(getActivity());
        ChudianSDK.setStateChangeCallback(new ISdkStateChangeCallback() {
            @Override
            public void onLogout() {
                handleAccountSwitch();
            }

            @Override
            public void onSwitchAccount(String oldUid, String newUid) {
                handleAccountSwitch();
            }
        });
        // Init success is reported only from the privacy dialog's agree callback, not when this
        // method returns.
        ChudianSDK.showPrivacyDialog(getActivity(), new OnPrivacyListener() {
            @Override
            public void onAgree() {
                notifyInitSuccess();
            }

            @Override
            public void onDisagree() {
                initStarted = false;
                notifyInitResult(PlatformErrors.failedWithMessage("\u7528\u6237\u672a\u540c\u610f\u9690\u79c1\u534f\u8bae"));
            }
        });
    }

    @Override
    public void exit() {
        super.exit();
        ChudianSDK.exit(getActivity(), buildRoleInfo());
    }

    @Override
    public void submitRoleData(Map<String, String> roleData) {
        super.submitRoleData(roleData);
        // The boolean passed to the SDK is the same as currentRole.roleCreated; both branches send
        // the same role data.
        if (currentRole.roleCreated) {
            ChudianSDK.setRoleInfo(buildRoleInfo(), true);
        } else {
            ChudianSDK.setRoleInfo(buildRoleInfo(), false);
        }
    }

    @Override
    public void logout() {
        super.logout();
        ChudianSDK.logout(getActivity());
    }

    private RoleInfoBean buildRoleInfo() {
        RoleInfoBean roleInfo = new RoleInfoBean();
        roleInfo.setRoleId(currentRole.roleId);
        roleInfo.setRoleName(currentRole.roleName);
        // The level is turned into a string, and rolePower is always sent as the fixed value "1".
        roleInfo.setRoleLevel("" + currentRole.roleLevel);
        roleInfo.setServerId(currentRole.serverId);
        roleInfo.setRolePower("1");
        roleInfo.setServerName(currentRole.serverName);
        return roleInfo;
    }

    @Override
    protected void pay(PayParams params) {
        PayInfoBean payInfo = new PayInfoBean();
        payInfo.setMoneyUnit(PayInfoBean.MoneyUnit.Fen);
        // The price is multiplied by 100 and rounded to int, matching the Fen unit; for example, a
        // price of 6.0 gives 600.
        payInfo.setPrice(Math.round(orderInfo.price * 100.0f));
        // Most fields come from the base class's orderInfo, but the order id comes from params and
        // is also sent as ext1.
        payInfo.setOrderId(params.orderId);
        payInfo.setServerId(orderInfo.serverId);
        payInfo.setServerName(orderInfo.serverName);
        payInfo.setRoleId(orderInfo.roleId);
        payInfo.setRoleName(orderInfo.roleName);
        payInfo.setRoleLevel("" + orderInfo.roleLevel);
        payInfo.setProductId(orderInfo.productId);
        payInfo.setProductName(orderInfo.productName);
        payInfo.setProductDesc(orderInfo.productDesc);
        payInfo.setExt1(params.orderId);
        ChudianSDK.pay(getActivity(), payInfo, new ISdkPayCallback() {
            @Override
            public void onPayCancel() {
                notifyPayResult(PlatformErrors.cancelled());
            }

            @Override
            public void onPayFailed(String message) {
                notifyPayResult(PlatformErrors.payFailed());
            }

            @Override
            public void onPaySuccess() {
                notifyPaySuccess();
            }
        });
    }

    // With account switching enabled, report the switch and log in again after a delay.
    private void handleAccountSwitch() {
        // Only logout and switch events registered in initSdk call this method, so
        // switchAccountFlag has already been read from config by then.
        if (switchAccountFlag.equals("1")) {
            notifyAccountSwitch();
            // The re-login is posted to the main looper after 2000 ms, so login() runs on the main
            // thread no matter which thread the SDK callback used.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    login();
                }
            }, 2000L);
        } else {
            notifyLogout();
        }
    }
}
