/*
 * Robolectric tests that run SPlatformWrapper through its public PlatformBase methods while
 * ChudianSDK's static methods keep their real bodies and Mockito records each call. Every listener
 * report is kept in heard as the action followed by the map's text. The tests check those strings
 * and the recorded calls, and they answer captured callbacks again to see how later answers are
 * reported. JUnit builds a new instance for each test, so the activity, heard and the static mock
 * start fresh.
 */
package com.s.plugin.platform;

import static android.content.DialogInterface.*;
import static android.os.Looper.getMainLooper;
import static com.s.plugin.platform.entity.PlatformErrors.*;
import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bbbtgo.supersdk.common.bean.*;
import com.bbbtgo.supersdk.common.callback.*;
import com.bbbtgo.supersdk.common.model.ChudianSDK;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.mockito.*;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class SPlatformWrapperTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();
    // The stand-in runs as is; tests read what reached it and answer through its callbacks.
    private final MockedStatic<ChudianSDK> sdk = mockStatic(ChudianSDK.class, CALLS_REAL_METHODS);

    @After
    public void closeSdk() {
        // A static mock stays active on its thread until it is closed, and an open one makes the
        // next test's mockStatic on ChudianSDK fail.
        sdk.close();
    }

    // Starts the plug-in as a host does; a button other than 0 answers the privacy dialog.
    private SPlatformWrapper start(Map<String, String> config, int button) {
        SPlatformWrapper wrapper = new SPlatformWrapper();
        wrapper.init(activity, new JSONObject(config), (action, result) -> heard.add(action + result));
        // With button 0 the privacy dialog stays open, so a test can act while init is still
        // pending.
        if (button != 0) {
            click(button);
        }
        return wrapper;
    }

    private void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs the work queued on the main looper, so the reports caused by the click arrive
        // before the test checks them.
        shadowOf(getMainLooper()).idle();
    }

    private String last() {
        return heard.get(heard.size() - 1);
    }

    @Test
    public void initReportsThePrivacyAnswer() {
        // With no channelKey in the config the key falls back to "chudian"; accepting reports
        // state 2, then init with an empty map.
        assertEquals("chudian", start(Map.of(), BUTTON_POSITIVE).getChannelKey());
        assertEquals("[state{state=2}, init{}]", heard.toString());
        assertEquals("k", start(Map.of("channelKey", "k"), BUTTON_NEGATIVE).getChannelKey());
        // Refusing reports an init failure with code 1 and a fixed message. heard still holds the
        // first start's reports, so only the last one is checked.
        assertEquals("init" + failedWithMessage("\u7528\u6237\u672a\u540c\u610f\u9690\u79c1\u534f\u8bae"), last());
    }

    @Test
    public void loginWaitsForInitAndReportsFailure() {
        start(Map.of(), 0).login();
        // Accepting only now lets the earlier login() go through, so a login report with a userId
        // and a token is the last one heard.
        click(BUTTON_POSITIVE);
        sdk.verify(() -> ChudianSDK.onActivityCreate(activity));
        assertTrue(last().matches("login\\{.*userId=.+") && last().contains("token="));
        ArgumentCaptor<ISdkLoginCallback> callback = ArgumentCaptor.captor();
        // Captures the callback given to login so that it can be answered again, here with a
        // failure.
        sdk.verify(() -> ChudianSDK.login(eq(activity), callback.capture()));
        callback.getValue().onLoginFailed("no");
        assertEquals("login" + failed(), last());
    }

    @Test
    public void payReportsEachAnswer() {
        SPlatformWrapper wrapper = start(Map.of(), BUTTON_POSITIVE);
        try (MockedConstruction<PayInfoBean> beans = mockConstruction(PayInfoBean.class)) {
            wrapper.pay(Map.of("orderId", "o1", "price", "0.59"));
            PayInfoBean payInfo = beans.constructed().get(0);
            // 0.59 must arrive as 59, the price times 100, and the order id travels in ext1.
            verify(payInfo).setPrice(59);
            verify(payInfo).setExt1("o1");
            // ChudianSDK.pay runs and answers onPayFailed at once, so that failure is already the
            // last report.
            assertEquals("pay" + payFailed(), last());
            ArgumentCaptor<ISdkPayCallback> callback = ArgumentCaptor.captor();
            sdk.verify(() -> ChudianSDK.pay(eq(activity), eq(payInfo), callback.capture()));
            // Each further answer on the same callback is reported too.
            callback.getValue().onPaySuccess();
            assertEquals("pay{}", last());
            callback.getValue().onPayCancel();
            assertEquals("pay" + cancelled(), last());
        }
    }

    @Test
    public void onlyRoleDataSendsTheCreatedState() {
        SPlatformWrapper wrapper = start(Map.of(), BUTTON_POSITIVE);
        try (MockedConstruction<RoleInfoBean> beans = mockConstruction(RoleInfoBean.class)) {
            wrapper.submitRoleData(Map.of("roleLevel", "5", "roleCreated", "true"));
            RoleInfoBean roleInfo = beans.constructed().get(0);
            verify(roleInfo).setRoleLevel("5");
            sdk.verify(() -> ChudianSDK.setRoleInfo(roleInfo, true));
            wrapper.submitRole(1);
            // submitRole builds a second bean and sends false, even though the role data just said
            // the role was created.
            sdk.verify(() -> ChudianSDK.setRoleInfo(beans.constructed().get(1), false));
        }
    }

    @Test
    public void logoutSwitchesAccountOnlyWhenConfigured() {
        start(Map.of(), BUTTON_POSITIVE).logout();
        assertEquals("switchAccount{}", last());
        // Advances the looper clock two seconds so the delayed login after the account switch
        // runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(last().startsWith("login{"));
        // Setting is_switch_account to "0" turns logout into a plain logout report.
        start(Map.of("is_switch_account", "0"), BUTTON_POSITIVE).logout();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("logout{}", last());
    }

    @Test
    public void exitReachesTheSdkBeforeAnyRole() {
        start(Map.of(), BUTTON_POSITIVE).exit();
        // No role was submitted; the activity finishing shows that ChudianSDK.exit, whose body
        // finishes it, was reached.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesTheSdk() {
        Intent intent = new Intent();
        start(Map.of(), BUTTON_POSITIVE).dispatchActivityResult(1, 2, intent);
        sdk.verify(() -> ChudianSDK.onActivityResult(activity, 1, 2, intent));
    }
}
