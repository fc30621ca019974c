/*
 * Drives the web college screen under Robolectric against the servers AppHost starts. Each test
 * logs in or stays logged out, opens WebCollegeActivity from home or by intent, and checks the URL
 * and extra header the WebView last got, or what its JavaScript bridge does on a pay call. setUp
 * leaves every test logged out, and tearDown closes every screen the host started. Menu choices go
 * through tapForResult, which runs the screen the caller started for a result and waits for it to
 * close so its result reaches the caller.
 */
package com.telleria.activity.webcollege;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.telleria.activity.MainActivity;
import com.telleria.activity.MyApplication;
import com.telleria.activity.mycenter.Fresh;
import com.telleria.activity.mycenter.LoginTrinityActivity;
import com.telleria.bean.User;
import com.telleria.common.AppConfig;
import com.telleria.common.CachePaths;
import com.telleria.net.ApiClient;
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

/** The web college and its menu, live class and course video from home, paying for a course. */
@RunWith(RobolectricTestRunner.class)
public class WebCollegeTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
        // The app context is set here because these tests start screens directly rather than
        // launching the app first.
        AppConfig.appContext = RuntimeEnvironment.getApplication();
        // Logging out keeps login state from leaking between tests;
        // payNeedsLoginPartnerApplyAndEnoughFunds counts on no user at its start.
        User.newItence().logout();
    }

    @After
    public void tearDown() {
        AppHost.closeAll();
    }

    private static Activity home() {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * The shadow keeps only the latest loadUrl, so each assertion sees the page as of the step
     * just taken.
     */
    private static String loaded(WebCollegeActivity web) {
        return shadowOf(web.webView).getLastLoadedUrl();
    }

    /** Brings up the screen `caller` started for a result, taps `id` there, and goes back (the host hands the result over). */
    static Activity tapForResult(Activity caller, int id) throws InterruptedException {
        // The caller must have just started a screen for a result, such as the menu after its
        // button was tapped; this takes that intent from the shadow's queue.
        ShadowActivity.IntentForResult sent = shadowOf(caller).getNextStartedActivityForResult();
        Activity screen = AppHost.start(sent.intent);
        screen.findViewById(id).performClick();
        // Waiting for the screen to be destroyed lets the host hand the result to the caller
        // before the test checks what the caller did with it.
        AppHost.waitFor(screen::isDestroyed);
        return screen;
    }

    /**
     * Callers check that AppHost.dialog() is non-null before calling this, since it reads the
     * message view of that dialog.
     */
    static String dialogText() {
        TextView message = AppHost.dialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    @Test
    public void collegeFromHomeAndSideMenuWithMenuAndHistory() throws Exception {
        AppHost.login("13800000001", "123456");
        // The entry URL ends in the logged-in user's token, so it can only be built after login.
        String notify = CachePaths.collegeUrl + "/partner/wjyapp/api/notify/" + MyApplication.instance.getUser_token();
        Activity main = home();
        main.findViewById(R.id.rl_school).performClick();
        WebCollegeActivity web = (WebCollegeActivity) AppHost.next(1000);
        assertEquals(notify, loaded(web));
        // Besides the URL, the page is requested with an extra header "sys" set to appHiddenNav.
        assertEquals("appHiddenNav", shadowOf(web.webView).getLastAdditionalHttpHeaders().get("sys"));

        web.findViewById(R.id.iv_web_menulist).performClick();
        // Choosing live in the menu makes the same college screen load the base URL plus /live,
        // not a new screen.
        tapForResult(web, R.id.llayout_we_live);
        assertEquals(CachePaths.collegeUrl + "/live", loaded(web));
        web.findViewById(R.id.iv_web_menulist).performClick();
        tapForResult(web, R.id.llayout_refresh);
        // Refresh reloads the current page instead of loading a URL.
        assertTrue(shadowOf(web.webView).getReloadInvocations() > 0);
        // The first back tap goes back in the WebView history to the notify page; the second, with
        // no history left, finishes the screen.
        web.findViewById(R.id.iv_web_back).performClick();
        assertEquals(notify, loaded(web));
        web.findViewById(R.id.iv_web_back).performClick();
        assertTrue(web.isFinishing());

        // My lessons opens a second college screen on the notify URL with a route query for
        // courses being learned.
        main.findViewById(R.id.my_lesson_layout).performClick();
        WebCollegeActivity lessons = (WebCollegeActivity) AppHost.next(1000);
        assertEquals(notify + "?route=my_courses_learning", loaded(lessons));
    }

    @Test
    public void liveClassAndCourseVideoFromHome() throws Exception {
        AppHost.login("13800000001", "123456");
        Activity main = home();
        // The expected course title in the first video slot shows that home data has arrived, so
        // the live and video areas now have targets to open.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(main.findViewById(R.id.layout_video1)).contains("微店开店入门")));
        main.findViewById(R.id.fl_live_layout).performClick();
        WebCollegeActivity live = (WebCollegeActivity) AppHost.next(3000);
        assertEquals(CachePaths.collegeUrl + "/live/1", loaded(live));
        main.findViewById(R.id.layout_video2).performClick();
        WebCollegeActivity video = (WebCollegeActivity) AppHost.next(1000);
        assertEquals(CachePaths.collegeUrl + "/course/2", loaded(video));
    }

    /** The college site's own order for a course, as the page has it before calling the app. */
    private static String courseOrder(int courseId, String price) throws Exception {
        // Creates the course order through ApiClient as the college site would, passing the price
        // for both amounts, and returns data.order_no from the reply.
        return AppHost.call(cb -> ApiClient.createOrder(RuntimeEnvironment.getApplication(), null, courseId + "", price, price, cb))
                .getJSONObject("data").getString("order_no");
    }

    private static CollegeJsBridge bridge(WebCollegeActivity web) {
        // The bridge is the object the WebView registered under the JavaScript name JSCallDetail,
        // cast to CollegeJsBridge.
        return (CollegeJsBridge) shadowOf(web.webView).getJavascriptInterface("JSCallDetail");
    }

    private static WebCollegeActivity coursePage(int id) {
        // Opens the college screen straight on a course page through its url extra, without going
        // through home.
        return (WebCollegeActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WebCollegeActivity.class)
                .putExtra("url", CachePaths.collegeUrl + "/course/" + id));
    }

    @Test
    public void payCourseFromWallet() throws Exception {
        AppHost.login("13800000060", "123456");
        // The order is for course 2 at 49, so the two pay calls below differ only in the amount
        // passed.
        String orderNo = courseOrder(2, "49");
        WebCollegeActivity web = coursePage(2);
        // a price that doesn't match the order: the deduction fails and takes nothing
        double fund = AppHost.call(com.telleria.api.ApiRequest::walletPayDeduction).getJSONObject("data").getDoubleValue("fund");
        // The confirm dialog shows the amount passed by the page, ¥9.0, not the order's price; the
        // mismatch only surfaces after confirming, as a toast.
        bridge(web).collegePayCallAppNative(1, orderNo, 2, 9, CachePaths.collegeUrl + "/course/2");
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null && dialogText().equals("本课程将由基金全额抵扣 ¥9.0")));
        ((AlertDialog) AppHost.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitFor(() -> "抵扣金额与课程价格不符".equals(ShadowToast.getTextOfLatestToast())));
        // The fund is compared as a double with a tolerance of 0.001 against the value read before
        // the attempt.
        assertEquals(fund, AppHost.call(com.telleria.api.ApiRequest::walletPayDeduction).getJSONObject("data").getDoubleValue("fund"), 0.001);
        // With the matching amount of 49 the same order goes through: confirming ends in a success
        // dialog and the page is reloaded.
        bridge(web).collegePayCallAppNative(1, orderNo, 2, 49, CachePaths.collegeUrl + "/course/2");
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null && dialogText().equals("本课程将由基金全额抵扣 ¥49.0")));
        ((AlertDialog) AppHost.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null && dialogText().equals("支付成功")));
        assertTrue(shadowOf(web.webView).getReloadInvocations() > 0);
    }

    @Test
    public void payNeedsLoginPartnerApplyAndEnoughFunds() throws Exception {
        // With no user logged in, a type 1 pay call starts the login screen instead of asking the
        // server anything.
        WebCollegeActivity web = coursePage(2);
        bridge(web).collegePayCallAppNative(1, "x", 2, 49, "");
        assertEquals(LoginTrinityActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        // After Fresh.newUser, a type 2 call answers with a toast rather than a payment dialog.
        Fresh.newUser("");
        bridge(web).collegePayCallAppNative(2, "", 2, 49, "");
        assertTrue(AppHost.waitFor(() -> "申请已提交，我们会尽快与您联系".equals(ShadowToast.getTextOfLatestToast())));
        // A real order for 49 with this user ends in the insufficient funds and balance dialog
        // instead of the confirm dialog.
        bridge(web).collegePayCallAppNative(1, courseOrder(2, "49"), 2, 49, "");
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null && dialogText().equals("基金及余额不足，无法购买该课程")));
    }
}
