/*
 * Drives the home screen's side menu: each test starts logged out and opens MainActivity, and tap
 * opens the menu, taps one item and returns the Intent it starts, which is checked by class name
 * rather than launched. The logged-in test walks a table of item ids and target classes, then
 * compares the unread badge with the count fetched straight from the server. The last test follows
 * the help-centre page through its JS bridge to the chat screen.
 */
package com.telleria.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyvelix.utils.SDKPreference;
import com.telleria.activity.mycenter.LoginTrinityActivity;
import com.telleria.activity.mycenter.MessageActivity;
import com.telleria.activity.mycenter.SettingNewActivity;
import com.telleria.activity.mycenter.UserinfoActivity;
import com.telleria.activity.mycenter.mywallet.MyWalletActivity;
import com.telleria.activity.order.OrderMannegerActivity;
import com.telleria.activity.spread.MySpreadActivity;
import com.telleria.activity.store.StoreDepotActivity;
import com.telleria.activity.store.StoreWebJsBridge;
import com.telleria.activity.webcollege.WebCollegeActivity;
import com.telleria.bean.User;
import com.telleria.common.AppConfig;
import com.telleria.common.AppConstants;
import com.xinyi.wjy.R;
import com.zaldarix.ui.ZaldaRixActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The side menu of the home screen and the web help centre it opens. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    /**
     * Set by openHome, which every test calls before tap.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
        AppConfig.appContext = RuntimeEnvironment.getApplication();
        // Clears any login a previous test left, so loggedOutUserIsSentToLogin sees the guest
        // state.
        User.newItence().logout();
    }

    private void openHome() {
        main = (MainActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Opens the menu with the home page's menu button, taps an item, and returns the screen it starts (not yet created). */
    private Intent tap(int item) throws InterruptedException {
        main.findViewById(R.id.iv_menu).performClick();
        // The pause lets the menu finish opening before isMenuOpen is asserted.
        AppHost.idle(300);
        assertTrue(main.isMenuOpen());
        main.findViewById(item).performClick();
        // A one-slot array lets the lambda store the intent, since captured locals must be
        // effectively final; getNextStartedActivity also takes the intent off the queue, so each
        // tap sees only its own.
        Intent[] started = new Intent[1];
        assertTrue(AppHost.waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null));
        return started[0];
    }

    private static String get(String path) throws Exception {
        // Reads a server path's body as UTF-8 without going through the app, so expected values
        // come from the server itself.
        try (InputStream in = new URL(AppConstants.apiUrl + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void loggedOutUserIsSentToLogin() throws Exception {
        openHome();
        assertEquals("登录/注册", ((TextView) main.findViewById(R.id.username)).getText().toString());
        // The wallet item, which opens MyWalletActivity once logged in, sends a guest to login.
        assertEquals(LoginTrinityActivity.class.getName(), tap(R.id.mywallet_layout).getComponent().getClassName());
    }

    @Test
    public void menuShowsUserAndUnreadCountAndOpensEachScreen() throws Exception {
        AppHost.login("13800000001", "123456");
        openHome();
        assertEquals(User.newItence().getNick_name(), ((TextView) main.findViewById(R.id.username)).getText().toString());
        Object[][] items = {{R.id.top_layout, UserinfoActivity.class}, {R.id.iv_setting, SettingNewActivity.class},
                {R.id.message_layout, MessageActivity.class}, {R.id.online_service_layout, WebViewActivity.class},
                {R.id.my_lesson_layout, WebCollegeActivity.class}, {R.id.order_manage_layout, OrderMannegerActivity.class},
                {R.id.warehouse_layout, StoreDepotActivity.class}, {R.id.mywallet_layout, MyWalletActivity.class},
                {R.id.myfunds_layout, FundsWebActivity.class}, {R.id.mygeneralize_layout, MySpreadActivity.class}};
        // After each row is checked the menu is closed and left to settle, so the next tap opens
        // it again from the menu button.
        for (Object[] item : items) {
            assertEquals(((Class<?>) item[1]).getName(), tap((Integer) item[0]).getComponent().getClassName());
            main.closeMenu();
            AppHost.idle(300);
        }
        // opening the menu fetched the unread count from the server
        TextView count = main.findViewById(R.id.message_count);
        int unread = JSON.parseObject(get("/v1/base/no-read-message-num?access_token=" + MyApplication.instance.getUser_token())).getIntValue("data");
        assertEquals(unread > 0 ? View.VISIBLE : View.GONE, count.getVisibility());
        // With unread messages the badge shows the number; with none it must be hidden and its
        // text is not compared, because the right side is then the literal "0".
        assertEquals(String.valueOf(unread), unread > 0 ? count.getText().toString() : "0");
    }

    /** The help-centre page's online-service button reaches the chat through the page's JS bridge. */
    @Test
    public void helpCentreOpensChat() throws Exception {
        AppHost.login("13800000001", "123456");
        openHome();
        // The intent started from the menu is launched here so its WebView can be inspected.
        Activity web = AppHost.start(tap(R.id.online_service_layout));
        String url = shadowOf(((WebViewActivity) web).webView).getLastLoadedUrl();
        assertEquals(AppConstants.apiUrl + "/act/customerHelp/helpCenter.html", url);
        // Cutting the API base off the URL leaves the path, so the page source is fetched directly
        // and must contain the call to the bridge.
        assertTrue(get(url.substring(AppConstants.apiUrl.length())).contains("window.JSCallDetail.callOnLineServer()"));
        StoreWebJsBridge bridge = (StoreWebJsBridge) shadowOf(((WebViewActivity) web).webView).getJavascriptInterface("JSCallDetail");
        assertNotNull(bridge);
        // callOnLineServer is used only after SDKPreference.isLoginSuccess holds for this
        // activity.
        assertTrue(AppHost.waitFor(() -> SDKPreference.isLoginSuccess(web)));
        bridge.callOnLineServer();
        assertEquals(ZaldaRixActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }
}
