/*
 * Tests the general H5 screen, WebViewActivity, opened with the extras the home banner uses. Its
 * menu screen, WebDialogActivity, either reloads the page or leads on to sharing it as a QR card.
 * The page's StoreWebJsBridge hands out the login token, opens a goods screen and saves images.
 * Setup starts the servers, sets the app context and logs out, so the bridge's first token request
 * finds no user.
 */
package com.telleria.activity.webcollege;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.telleria.activity.MyApplication;
import com.telleria.activity.WebViewActivity;
import com.telleria.activity.mycenter.LoginTrinityActivity;
import com.telleria.activity.mycenter.MyQRcodeActivity;
import com.telleria.activity.store.StoreDetailActivity;
import com.telleria.activity.store.StoreWebJsBridge;
import com.telleria.bean.User;
import com.telleria.common.AppConfig;
import com.telleria.common.AppConstants;
import com.xinyi.wjy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An H5 page in WebViewActivity, its menu (WebDialogActivity: reload, share) and the page's JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * Built from the API base URL, so the page follows whatever server AppConstants.apiUrl points
     * at.
     */
    private static final String PAGE = AppConstants.apiUrl + "/act/newcomer.html";

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
        AppConfig.appContext = RuntimeEnvironment.getApplication();
        User.newItence().logout();
    }

    @After
    public void tearDown() {
        AppHost.closeAll();
    }

    /** The page as the home banner opens it. */
    private static WebViewActivity page() {
        // With the two boolean extras the banner passes, the menu button is expected to be
        // visible.
        return (WebViewActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", PAGE).putExtra("isShowMoreBtn", true).putExtra("isLoadMorePage", true));
    }

    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void pageMenuReloadsAndShares() throws Exception {
        WebViewActivity page = page();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertEquals("appHiddenNav", shadowOf(web).getLastAdditionalHttpHeaders().get("sys"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_web_menulist).getVisibility());

        page.findViewById(R.id.iv_web_menulist).performClick();
        WebCollegeTest.tapForResult(page, R.id.llayout_refresh);
        // Exactly one reload is expected, because this is the first reload since the page was
        // opened.
        assertEquals(1, shadowOf(web).getReloadInvocations());

        page.findViewById(R.id.iv_web_menulist).performClick();
        // Sharing needs the menu screen to stay open after its first tap. So it is started by hand
        // here rather than through tapForResult, which would wait for it to close.
        ShadowActivity.IntentForResult menu = shadowOf(page).getNextStartedActivityForResult();
        Activity dialog = AppHost.start(menu.intent);
        dialog.findViewById(R.id.llayout_share).performClick();
        // The menu starts the share screen for a result in turn. Tapping the QR button there
        // closes it, then the menu, and only then does the page start the QR card.
        WebCollegeTest.tapForResult(dialog, R.id.qrcode_btn);
        AppHost.waitFor(dialog::isDestroyed);
        // sharing as a QR card shows the page's address
        Intent card = shadowOf(page).getNextStartedActivity();
        assertEquals(MyQRcodeActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(PAGE, card.getStringExtra("qrcode_url"));
    }

    @Test
    public void pageBridgeTokenRouterAndImageSave() throws Exception {
        WebViewActivity page = page();
        StoreWebJsBridge bridge = (StoreWebJsBridge) shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("JSCallDetail");
        // With no user, asking for the token starts the login screen; the value returned here is
        // not checked.
        bridge.getAppToken();
        assertEquals(LoginTrinityActivity.class.getName(), started(page));
        AppHost.login("13800000001", "123456");
        // After login the same bridge object returns the current user's token.
        assertEquals(MyApplication.instance.getUser_token(), bridge.getAppToken());

        // Goods id 101 routes to the store detail screen, started by the page itself.
        bridge.callProtogenesisDetail(101, 0);
        Intent goods = shadowOf(page).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), goods.getComponent().getClassName());

        // Saving asks first in a dialog; only after confirming does the saved-to-album toast
        // appear.
        bridge.saveWebViewImg(AppConstants.apiUrl + "/images/goods/101.png");
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null));
        ((AlertDialog) AppHost.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitFor(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast())));
    }
}
