/*
 * Tests the messages screen and the settings screen, each reached through menu, which taps an item
 * of MainActivity's side menu and returns the screen that opens. loggedIn registers a new user and
 * writes the account and password to the prefs as the login screen would. The password-change and
 * logout tests then check those prefs. Screens are taken in order with AppHost.next, toasts
 * through ShadowToast, application-level started intents through shadows, and state from the User
 * singleton.
 */
package com.telleria.activity.mycenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telleria.activity.MainActivity;
import com.telleria.activity.WebViewActivity;
import com.telleria.activity.mycenter.mywallet.GetMsgCheckAcitivy;
import com.telleria.bean.User;
import com.telleria.common.AppConfig;
import com.telleria.common.AppConstants;
import com.telleria.util.PrefsUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages and the settings screen, both from the side menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The home activity from the last menu call.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        Fresh.start();
    }

    /** A side-menu item of the home screen, tapped; the screen it opens. */
    private Activity menu(int item) throws Exception {
        // A new home screen on every call.
        main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(item).performClick();
        return AppHost.next(3000);
    }

    /** A new user logged in on the login screen, which keeps account and password in the prefs. */
    private static String loggedIn() throws Exception {
        String phone = Fresh.newUser("");
        // Fresh.newUser registers through User and not the login screen, so the prefs that screen
        // would fill are written here; abc123 is newUser's password.
        PrefsUtils.put(AppConfig.appContext, "account", phone);
        PrefsUtils.put(AppConfig.appContext, "password", "abc123");
        return phone;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void readMessageMarksItRead() throws Exception {
        loggedIn();
        MessageActivity messages = (MessageActivity) menu(R.id.message_layout);
        ListView list = messages.listView.getRefreshableView();
        // A new user has exactly one message.
        assertTrue(AppHost.waitFor(() -> messages.messages.size() == 1));
        // Item 1 opens that single message, so one row sits ahead of it in the list.
        shadowOf(list).performItemClick(1);
        Activity detail = AppHost.next(2000);
        assertEquals("注册成功", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The count is fetched again so it reflects the read and can drop to 0.
        User.newItence().fetchMessageCount();
        assertTrue(AppHost.waitFor(() -> User.newItence().getUnReadMessageCount() == 0));
    }

    @Test
    public void changePasswordWithOldPasswordOrSmsCode() throws Exception {
        String phone = loggedIn();
        Activity settings = menu(R.id.iv_setting);
        // rl3 opens the password menu, whose rl1 changes by old password and rl2 by SMS code.
        settings.findViewById(R.id.rl3).performClick();
        Activity reset = AppHost.next(2000);
        reset.findViewById(R.id.rl1).performClick();
        Activity old = AppHost.next(2000);
        type(old, R.id.et_oldpsd, "wrong1");
        old.findViewById(R.id.bt_next).performClick();
        // A wrong old password is refused at once.
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
        type(old, R.id.et_oldpsd, "abc123");
        old.findViewById(R.id.bt_next).performClick();
        Activity fresh = AppHost.next(2000);
        type(fresh, R.id.et_newpassword, "def456");
        type(fresh, R.id.et_password, "def457");
        fresh.findViewById(R.id.bt_commit).performClick();
        // A mismatched pair is refused at once, so no wait is needed.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(fresh, R.id.et_password, "def456");
        fresh.findViewById(R.id.bt_commit).performClick();
        // A change returns to MainActivity and stores the new password in the prefs.
        assertTrue(AppHost.next(3000) instanceof MainActivity);
        assertEquals("def456", PrefsUtils.get(AppConfig.appContext, "password", ""));
        // The password menu is still open under the later screens, so its rows can be tapped
        // again.
        reset.findViewById(R.id.rl1).performClick();
        Activity again = AppHost.next(2000);
        type(again, R.id.et_oldpsd, "def456");
        again.findViewById(R.id.bt_next).performClick();
        Activity tooLong = AppHost.next(2000);
        // 21 characters, one more than 20.
        type(tooLong, R.id.et_newpassword, "abcdefghijklmnopqrstu");
        type(tooLong, R.id.et_password, "abcdefghijklmnopqrstu");
        tooLong.findViewById(R.id.bt_commit).performClick();
        // Polled because this refusal follows the server's reply, unlike the mismatch toast.
        assertTrue(AppHost.waitFor(() -> "密码长度应为6-20位".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("the password the server turned down is not kept", "def456", PrefsUtils.get(AppConfig.appContext, "password", ""));

        reset.findViewById(R.id.rl2).performClick();
        Activity sms = AppHost.next(2000);
        assertTrue(sms instanceof GetMsgCheckAcitivy);
        sms.findViewById(R.id.bt_getcode).performClick();
        type(sms, R.id.et_code, AppHost.smsCode(phone));
        ((TitleBar) sms.findViewById(R.id.titleBar)).getRightBtn().performClick();
        Activity second = AppHost.next(3000);
        assertTrue(second instanceof NewPasswordActivity);
        type(second, R.id.et_newpassword, "ghi789");
        type(second, R.id.et_password, "ghi789");
        second.findViewById(R.id.bt_commit).performClick();
        assertTrue(AppHost.next(3000) instanceof MainActivity);
        User.newItence().logout();
        // Logging in with the SMS-set password shows that the change reached the server.
        AppHost.login(phone, "ghi789");
    }

    @Test
    public void logOutClearsAccount() throws Exception {
        loggedIn();
        Activity settings = menu(R.id.iv_setting);
        settings.findViewById(R.id.btn_exit).performClick();
        assertFalse(User.isLogin());
        assertTrue(settings.isFinishing());
        // The password is set to empty, not removed; a missing key would return the default x
        // instead.
        assertEquals("", PrefsUtils.get(AppConfig.appContext, "password", "x"));
    }

    @Test
    public void checkForUpdateDownloadsAndInstalls() throws Exception {
        Fresh.login("13800000001");
        Activity settings = menu(R.id.iv_setting);
        settings.findViewById(R.id.rl1).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null));
        assertTrue(AppHost.texts(AppHost.dialog().getWindow().getDecorView()).toString().contains("1.1"));
        ((AlertDialog) AppHost.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        // Polls the application's started activities; the one-element array lets the lambda keep
        // the intent it found.
        assertTrue(AppHost.waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        // The install intent uses the APK MIME type and points at a file the download wrote.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(new File(install[0].getData().getPath()).length() > 0);
    }

    @Test
    public void clearCacheAboutUsAndTerms() throws Exception {
        Fresh.login("13800000001");
        Activity settings = menu(R.id.iv_setting);
        // A 2048-byte file planted in the image cache shows whether the clear removes it.
        File cached = new File(com.telleria.common.CachePaths.getImageCachePath(settings), "x.png");
        cached.getParentFile().mkdirs();
        java.nio.file.Files.write(cached.toPath(), new byte[2048]);
        settings.findViewById(R.id.rl7).performClick();
        // Checked right after the click, so the clear has finished by then.
        assertFalse(cached.exists());
        assertEquals(settings.getString(R.string.setting_clear_cache_succcess), ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.rl5).performClick();
        Activity about = AppHost.next(2000);
        assertTrue(about instanceof WebViewActivity);
        // About us opens the web view at the API's about page.
        assertEquals(AppConstants.apiUrl + "/act/aboutUs/index.html", about.getIntent().getStringExtra("url"));

        settings.findViewById(R.id.rl6).performClick();
        Activity terms = AppHost.next(2000);
        assertEquals(terms.getString(R.string.protocol), ((TextView) terms.findViewById(R.id.tv_about)).getText().toString());
    }
}
