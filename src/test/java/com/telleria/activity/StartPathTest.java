package com.telleria.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.github.mzule.activityrouter.router.RouterActivity;
import com.telleria.activity.store.StoreDetailActivity;
import com.telleria.bean.User;
import com.telleria.common.AppConfig;
import com.telleria.util.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start path (guide, splash with update check and auto-login, home) and the deep link. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
        User.newItence().logout();
        // one Application per process in the app; each test has its own, which GuideActivity alone would set
        AppConfig.appContext = RuntimeEnvironment.getApplication();
    }

    /** The splash's update dialog (the stand-in offers 1.1), answered with the button given. */
    private static AlertDialog updateDialog(Activity splash) throws InterruptedException {
        assertTrue(splash instanceof SplashActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null));
        AlertDialog dialog = (AlertDialog) AppHost.dialog();
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).toString().contains("1.1"));
        return dialog;
    }

    /** Splash reached from the guide, update put off, then home after the idle delay, not logged in. */
    @Test
    public void launchGoesThroughSplashToHome() throws Exception {
        Activity guide = AppHost.launch();
        assertTrue(guide instanceof GuideActivity);
        updateDialog(AppHost.next(1000)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(AppHost.next(3000) instanceof MainActivity);
        assertFalse(User.isLogin());
    }

    @Test
    public void deepLinkOpensGoodsDetail() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("weijuyuan://startWjyApp/101/0"));
        ComponentName router = view.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        assertEquals(RouterActivity.class.getName(), router.getClassName());
        AppHost.start(view.setComponent(router));
        Activity guide = AppHost.next(500);
        assertEquals("101", guide.getIntent().getStringExtra("goodsId"));
        Activity detail = AppHost.next(500);
        assertTrue(detail instanceof StoreDetailActivity);
        assertEquals("101", detail.getIntent().getStringExtra("goodsId"));
    }

    @Test
    public void updateNowDownloadsAndInstalls() throws Exception {
        Activity splash = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        updateDialog(splash).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // splashes of earlier tests stay registered for the download events: find this one's install
        String apk = ((SplashActivity) splash).apkPath;
        Intent[] install = new Intent[1];
        assertTrue(AppHost.waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && install[0].getData() != null && apk.equals(install[0].getData().getPath())));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(new File(apk).length() > 0);
        assertTrue(splash.isFinishing());
    }

    /** Saved phone account, saved third-party account, and a saved password the server refuses (home, logged out). */
    @Test
    public void autoLoginWithSavedAccounts() throws Exception {
        String[][] saved = {{"account", "13800000001", "password", "123456"}, {"account3rd", "qq-openid-0001", "login_type", "qq"},
                {"account", "13800000001", "password", "654321"}};
        for (int i = 0; i < saved.length; i++) {
            User.newItence().logout();
            // the earlier splashes still listen for logins and start home too: drop what they started
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            }
            PrefsUtils.put(RuntimeEnvironment.getApplication(), "account", "");
            PrefsUtils.put(RuntimeEnvironment.getApplication(), saved[i][0], saved[i][1]);
            PrefsUtils.put(RuntimeEnvironment.getApplication(), saved[i][2], saved[i][3]);
            Activity splash = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
            updateDialog(splash).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            assertTrue(AppHost.next(5000) instanceof MainActivity);
            assertEquals(i < 2, User.isLogin());
        }
    }
}
