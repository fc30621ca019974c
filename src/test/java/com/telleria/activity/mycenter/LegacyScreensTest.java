/*
 * Opens each legacy my-center screen straight from an Intent carrying a type extra, and drives its
 * buttons against the servers that Fresh.start brings up. Every test begins with fresh singletons
 * and a logged-out user. Results are read from dialogs through AppHost.dialog, from toasts through
 * ShadowToast, from started services and activities through Robolectric shadows, and from the User
 * singleton. One test runs login, registration and password reset in a row on the same login
 * activity, then logs in with the new password. Another creates a user and takes it through the
 * WeiFen, bank, sign, level and share screens.
 */
package com.telleria.activity.mycenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.telleria.activity.CheckVersionService;
import com.telleria.activity.MainActivity;
import com.telleria.bean.User;
import com.telleria.common.AppConfig;
import com.xinyi.wjy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The legacy screens no menu leads to, each started by its intent. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    @Before
    public void setUp() throws Exception {
        Fresh.start();
    }

    /**
     * Each screen here gets the type extra, and every call in this file passes 0.
     */
    private static Activity open(Class<? extends Activity> type, int entryType) {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), type).putExtra("type", entryType));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns an empty string when no dialog is showing, so a contains check just fails instead of
     * throwing.
     */
    private static String dialogText() {
        Dialog d = AppHost.dialog();
        return d == null ? "" : AppHost.texts(d.getWindow().getDecorView()).toString();
    }

    @Test
    public void legacySettingsChecksVersionAboutAndLogout() throws Exception {
        Activity settings = open(SettingActivity.class, 0);
        // hasNewVersion is set before the click so the check takes the up-to-date branch and shows
        // the current version.
        AppConfig.hasNewVersion = false;
        settings.findViewById(R.id.text_check_varsion).performClick();
        assertTrue(dialogText().contains("当前已是最新版本  1.0"));
        // Dismissed so the up-to-date dialog cannot be read in place of the one expected next.
        AppHost.dialog().dismiss();

        AppConfig.hasNewVersion = true;
        settings.findViewById(R.id.text_check_varsion).performClick();
        // With a new version flagged, the click starts CheckVersionService, taken here from the
        // application's queue of started services.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CheckVersionService.class.getName(), service.getComponent().getClassName());
        // The new-version dialog appears later than the click, so it is polled for.
        assertTrue(AppHost.waitFor(() -> dialogText().contains("新版本：1.1")));
        AppHost.dialog().dismiss();

        settings.findViewById(R.id.rl_introduce).performClick();
        assertTrue(AppHost.next(1000) instanceof AboutActivity);
        settings.findViewById(R.id.rl_phone).performClick();
        // Only the action of the call intent is checked, not the number it dials.
        assertEquals(Intent.ACTION_CALL, shadowOf(settings).getNextStartedActivity().getAction());
        settings.findViewById(R.id.rl_logout).performClick();
        assertTrue(AppHost.next(1000) instanceof LogInActivity);
    }

    @Test
    public void legacyLoginRegisterAndFindPassword() throws Exception {
        Activity login = open(LogInActivity.class, 0);
        type(login, R.id.et_account, "13800000001");
        type(login, R.id.et_password, "000000");
        login.findViewById(R.id.bt_login).performClick();
        // Polled because the wrong-password toast follows the server's reply.
        assertTrue(AppHost.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.bt_login).performClick();
        assertTrue(AppHost.next(3000) instanceof MainActivity);
        assertTrue(User.isLogin());
        // Logged out again so registration starts without a session.
        User.newItence().logout();

        login.findViewById(R.id.bt_register).performClick();
        Activity register = AppHost.next(1000);
        // 135 plus eight digits of the microsecond clock: nanoTime/1000 % 100000000 lies in
        // 0..99999999, and %08d pads it, so 1234 becomes 00001234 and the phone is 13500001234.
        String phone = "135" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
        type(register, R.id.et_phonenumber, phone);
        register.findViewById(R.id.bt_getcode).performClick();
        // The code is read only after bt_getcode has asked for one; reading first would find none
        // for this phone.
        type(register, R.id.et_code, AppHost.smsCode(phone));
        type(register, R.id.et_password, "abc123");
        register.findViewById(R.id.bt_commit).performClick();
        Activity weifen = AppHost.next(3000);
        assertTrue(weifen instanceof WeiFenActivity);
        // Registration logs the new number in as well as opening WeiFenActivity.
        assertEquals(phone, User.newItence().getMobile());

        // The login activity is still open under the later screens, so its forget link can be
        // clicked directly.
        login.findViewById(R.id.tv_forget).performClick();
        Activity find = AppHost.next(1000);
        type(find, R.id.et_account, phone);
        find.findViewById(R.id.bt_getcode).performClick();
        type(find, R.id.et_code, AppHost.smsCode(phone));
        type(find, R.id.et_password, "xyz789");
        find.findViewById(R.id.bt_commit).performClick();
        // The reset screen closes itself once the reset succeeds.
        assertTrue(AppHost.waitFor(find::isFinishing));
        User.newItence().logout();
        // Logging in with the new password shows that the reset reached the server.
        AppHost.login(phone, "xyz789");
    }

    @Test
    public void legacyMyPageWeiFenBankSignLevelAndWeiboDialog() throws Exception {
        Fresh.newUser("");
        Activity my = open(UserActivity.class, 0);
        // A brand-new user shows level 0; polled because the screen fills it in after loading.
        assertTrue(AppHost.waitFor(() -> "等级:LV0".equals(((TextView) my.findViewById(R.id.tv_leve)).getText().toString())));
        assertEquals(User.newItence().getInviteCode(), ((TextView) my.findViewById(R.id.tv_invitecode)).getText().toString());
        my.findViewById(R.id.rl_weifen).performClick();
        Activity weifen = AppHost.next(1000);
        type(weifen, R.id.et_name, "孙七");
        weifen.findViewById(R.id.bt_next).performClick();
        // Missing gender is refused with a toast at once, so no waiting is needed.
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        weifen.findViewById(R.id.bt_boy).performClick();
        type(weifen, R.id.et_idcard, "110101199001011234");
        weifen.findViewById(R.id.bt_next).performClick();
        Activity bank = AppHost.next(1000);
        // Reached from WeiFen, the bank screen gets type 1, unlike the 0 used when it is opened
        // directly below.
        assertEquals(1, bank.getIntent().getIntExtra("type", 0));
        Spinner banks = bank.findViewById(R.id.sp_bank);
        // Waits until the bank spinner is filled with nine entries.
        assertTrue(AppHost.waitFor(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 9));
        type(bank, R.id.et_name, "孙七");
        type(bank, R.id.et_banknumber, "6222020200112233");
        bank.findViewById(R.id.bt_commit).performClick();
        assertTrue(AppHost.next(2000) instanceof WeiFenPayActivity);

        Activity card = open(BankActivity.class, 0);
        Spinner cardBanks = card.findViewById(R.id.sp_bank);
        assertTrue(AppHost.waitFor(() -> cardBanks.getAdapter() != null));
        type(card, R.id.et_name, "孙七");
        type(card, R.id.et_banknumber, "6222020200112233");
        // Opened with type 0, the bank screen saves through tv_save instead of bt_commit.
        card.findViewById(R.id.tv_save).performClick();
        assertTrue(AppHost.waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast())));

        SignActivity sign = (SignActivity) open(SignActivity.class, 0);
        // The sign image gets its listener only once the sign state has been fetched; a click
        // before that would do nothing.
        assertTrue(AppHost.waitFor(sign.signImage::hasOnClickListeners));
        sign.signImage.performClick();
        // One sign-in gives 5 points.
        assertTrue(AppHost.waitFor(() -> "5".equals(((TextView) sign.findViewById(R.id.tv_integral)).getText().toString())));
        SignActivity signedDays = (SignActivity) open(SignActivity.class, 0); // the fetched state's time is the signed days
        // A fixed idle rather than a poll, since tv_day is read only once.
        AppHost.idle(1000);
        assertEquals("1", ((TextView) signedDays.findViewById(R.id.tv_day)).getText().toString());

        Activity level = open(LevelUpActivity.class, 0);
        level.findViewById(R.id.ig_level_close).performClick();
        assertTrue(level.isFinishing());

        Activity weibo = open(WeiboShareDialog.class, 0);
        type(weibo, R.id.mark_edit, "一起来");
        weibo.findViewById(R.id.ok_btn).performClick();
        // OK finishes with RESULT_CANCELED but still carries the typed text in the msg extra.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(weibo).getResultCode());
        assertEquals("一起来", shadowOf(weibo).getResultIntent().getStringExtra("msg"));
    }
}
