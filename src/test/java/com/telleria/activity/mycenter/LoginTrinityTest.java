/*
 * Tests LoginTrinityActivity, a single screen whose currentState, a LoginMode, moves from phone
 * entry to password login, registration, activation, reset or phone binding. The path depends on
 * what the backend knows about the number typed. Each test starts from Fresh.start and a newly
 * opened screen. enterPhone types a number, commits, and waits for the mode the test expects.
 * Results are read from the screen's state and finishing flag, from toasts, from the User
 * singleton and from the prefs. The activation test ends by resetting, through reflection into
 * BackendServer, the seed record it changed.
 */
package com.telleria.activity.mycenter;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telleria.activity.MainActivity;
import com.telleria.bean.User;
import com.telleria.common.AppConfig;
import com.telleria.util.PrefsUtils;
import com.xinyi.wjy.R;

import java.lang.reflect.Method;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The one login / register / reset screen, reached from the side menu. */
@RunWith(RobolectricTestRunner.class)
public class LoginTrinityTest {

    /**
     * Reassigned by tests that open a new screen, since a successful login finishes the one from
     * setUp.
     */
    private LoginTrinityActivity screen;

    @Before
    public void setUp() throws Exception {
        Fresh.start();
        screen = open();
    }

    private static LoginTrinityActivity open() {
        return (LoginTrinityActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginTrinityActivity.class));
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void commit() {
        screen.findViewById(R.id.bt_commit).performClick();
    }

    /**
     * Only the latest toast counts, so a match is missed if another toast replaces it before a
     * poll.
     */
    private boolean toast(String text) throws InterruptedException {
        return AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The same bt_commit button advances every state; after a phone number, a seed number leads to
     * Login_PWD and an unseen one to Register.
     */
    private void enterPhone(String phone, LoginMode then) throws InterruptedException {
        type(R.id.et_phonenumber, phone);
        commit();
        assertTrue(AppHost.waitFor(() -> screen.currentState == then));
    }

    @Test
    public void sideMenuLeadsLoggedOutUserHereThenPasswordLogin() throws Exception {
        // For a logged-out user, the home screen's top_layout opens this login screen.
        Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.top_layout).performClick();
        screen = (LoginTrinityActivity) AppHost.next(3000);
        enterPhone("13800000001", LoginMode.Login_PWD);
        // Both down and up are sent so the screen sees a whole back press, which here steps back
        // one state instead of closing.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("back steps to the phone number", LoginMode.LOGIN_PHONE, screen.currentState);
        assertFalse(screen.isFinishing());
        enterPhone("13800000001", LoginMode.Login_PWD);
        type(R.id.et_password, "654321");
        commit();
        assertTrue(toast("账号或密码错误"));
        type(R.id.et_password, "123456");
        commit();
        assertTrue(AppHost.waitFor(screen::isFinishing));
        assertEquals("唯小品", User.newItence().getNick_name());
        // A password login keeps the account in the prefs.
        assertEquals("13800000001", PrefsUtils.get(AppConfig.appContext, "account", ""));
    }

    @Test
    public void unknownPhoneRegistersWithSmsCode() throws Exception {
        // Five digits are refused with a toast before any state change.
        type(R.id.et_phonenumber, "12345");
        commit();
        assertTrue(toast("请输入正确的手机号"));
        // 136 plus eight zero-padded digits of the microsecond clock, giving a number the backend
        // is unlikely to know, so the screen goes to Register.
        String phone = "136" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
        enterPhone(phone, LoginMode.Register);
        type(R.id.et_code, AppHost.smsCode(phone));
        type(R.id.et_password, "abc_123"); // at least 6 characters, any kind
        type(R.id.et_invitecode, "WJY0001");
        commit();
        assertTrue(AppHost.waitFor(screen::isFinishing));
        assertEquals(phone, User.newItence().getMobile());
        // Registering with this invite code makes the user an experience WeiFen.
        assertTrue(User.newItence().isExperienceWeifans());
    }

    @Test
    public void notActivatedPhoneIsActivated() throws Exception {
        // This seed number is not activated, so the screen asks for a password and an SMS code.
        enterPhone("13800000002", LoginMode.ACTIVE);
        type(R.id.et_password, "abc123");
        type(R.id.et_code, "000000");
        commit();
        assertTrue(toast("验证码错误"));
        type(R.id.et_password, "abc123");
        type(R.id.et_code, AppHost.smsCode("13800000002"));
        commit();
        assertTrue(AppHost.waitFor(screen::isFinishing));
        assertEquals("13800000002", User.newItence().getMobile());
        // Sets the backend record for this phone back to unactivated with an empty password, the
        // state that sent the screen to ACTIVE, so the activation path can run again; byMobile is
        // private, hence setAccessible.
        Method user = BackendServer.class.getDeclaredMethod("byMobile", String.class);
        user.setAccessible(true);
        ((JSONObject) user.invoke(null, "13800000002")).fluentPut("activated", false).fluentPut("password", "");
    }

    /** A registered user who has logged out; the login screen, which a login closes, opened anew. */
    private String registered() throws Exception {
        // newUser leaves the user logged in, so logout comes first and a new screen replaces the
        // one from setUp.
        String phone = Fresh.newUser("");
        User.newItence().logout();
        screen = open();
        return phone;
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        String phone = registered();

        enterPhone(phone, LoginMode.Login_PWD);
        // tv_account_exist switches password login to reset.
        screen.findViewById(R.id.tv_account_exist).performClick();
        assertEquals(LoginMode.Reset, screen.currentState);
        screen.findViewById(R.id.bt_getcode).performClick();
        type(R.id.et_code, AppHost.smsCode(phone));
        type(R.id.et_password, "xyz789");
        commit();
        // A successful reset returns the screen to phone entry instead of closing it.
        assertTrue(AppHost.waitFor(() -> screen.currentState == LoginMode.LOGIN_PHONE));
        // Logging in with the new password shows that the reset reached the server.
        AppHost.login(phone, "xyz789");
    }

    @Test
    public void thirdPartySignInReportsNotInstalledThenBindsPhone() throws Exception {
        String phone = registered();
        // Neither QQ nor WeChat is installed in the Robolectric environment, so each button only
        // shows a toast.
        screen.findViewById(R.id.iv_qq).performClick();
        assertTrue(toast("未安装QQ"));
        screen.findViewById(R.id.iv_weixin).performClick();
        assertTrue(toast("没有安装微信,请先安装微信!"));
        screen.findViewById(R.id.iv_sina).performClick();
        // Weibo gives no toast; after a short idle the screen must still be open.
        AppHost.idle(200);
        assertFalse(screen.isFinishing());

        // what the Weibo SDK hands over after a sign-in: an unbound account must bind a phone
        screen.weiboListener.onComplete("{\"idstr\":\"wb-" + System.nanoTime() + "\",\"screen_name\":\"微博用户\",\"avatar_large\":\"\"}");
        // An id made unique with nanoTime is unbound, so the screen turns to BIND_PHONE with
        // isTrilateral set.
        assertTrue(AppHost.waitFor(() -> screen.currentState == LoginMode.BIND_PHONE && screen.isTrilateral));
        // Binding to an already registered phone leads to OTHER_CHECK, where only an SMS code is
        // asked for.
        enterPhone(phone, LoginMode.OTHER_CHECK);
        type(R.id.et_code, AppHost.smsCode(phone));
        commit();
        assertTrue(AppHost.waitFor(screen::isFinishing));
        // The third-party login type is stored in the prefs as wb.
        assertEquals("wb", PrefsUtils.get(AppConfig.appContext, "login_type", ""));
    }

    @Test
    public void protocolLinkShowsAgreement() throws Exception {
        screen.findViewById(R.id.tv_protocol).performClick();
        Activity protocol = AppHost.next(2000);
        assertTrue(protocol instanceof ProtocolActivity);
        // The agreement shown is exactly the protocol string resource.
        assertEquals(protocol.getString(R.string.protocol), ((TextView) protocol.findViewById(R.id.tv_about)).getText().toString());
    }
}
