/*
 * Opens the native college screens directly, each with an id extra and the current user token, and
 * checks what they load or do: the tab pages and the live page by the URL their web views last
 * loaded, the purchase and free-join flows through the pay screen and the my-courses list, and
 * following a teacher. setUp starts the servers, points AppConfig at the test application and logs
 * out any user, so a test that needs an account logs in itself before opening screens.
 */
package com.telleria.activity.college;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.telleria.activity.MyApplication;
import com.telleria.bean.User;
import com.telleria.common.AppConfig;
import com.telleria.activity.webcollege.WebCollege;
import com.telleria.common.CachePaths;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import org.junit.After;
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

/** The native college screens (no menu leads to them), each opened by its intent. */
@RunWith(RobolectricTestRunner.class)
public class CollegeTest {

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

    private static Activity open(Class<? extends Activity> type, int id) {
        // The token is read from MyApplication when open is called, so a login must come before
        // opening any screen that needs the user.
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id)
                .putExtra("token", MyApplication.instance.getUser_token()));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The address the shown tab's page loaded (its web view sits in the fragment's wrapper). */
    private static String tabPage(Activity college) {
        // The last child of the tab container is taken as the shown tab's fragment wrapper, and
        // its first child as that tab's web view.
        ViewGroup content = college.findViewById(R.id.context);
        ViewGroup shown = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        return shadowOf((WebView) shown.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void collegeTabsLivePageAndWebCollegeShell() throws Exception {
        Activity college = open(CollegeActivity.class, 0);
        AppHost.idle(200);
        // The first tab loads the explore page under the college base URL.
        assertEquals(CachePaths.collegeUrl + "/classroom/explore", tabPage(college));
        ((TabHost) college.findViewById(R.id.ftb_menu)).getTabWidget().getChildTabViewAt(1).performClick(); // 优质讲师
        AppHost.idle(200);
        assertEquals(CachePaths.collegeUrl + "/teacher", tabPage(college));

        Activity live = open(LiveParticularsActivity.class, 1);
        assertEquals(CachePaths.collegeUrl + "/live/1", shadowOf((WebView) live.findViewById(R.id.video_webview)).getLastLoadedUrl());

        Activity webCollege = open(WebCollege.class, 0);
        TitleBar title = webCollege.findViewById(R.id.titleBar);
        assertEquals("We创学院", title.getTitleView().getText().toString());
        title.getLeftBtn().performClick();
        assertTrue(webCollege.isFinishing());
    }

    @Test
    public void buyPaidCourseJoinFreeOneAndListThem() throws Exception {
        AppHost.login("13800000061", "123456");
        MyCourseActivity mine = (MyCourseActivity) open(MyCourseActivity.class, 0);
        // Before any purchase, my courses shows its empty message.
        assertTrue(AppHost.waitFor(() -> text(mine, R.id.text_loading_fail).equals("您还没有购买过视频")));

        Activity paid = open(VideoParticularsActivity.class, 2);
        // Course 2 is the paid one, priced 49; the teacher text includes a trailing space as the
        // screen formats it.
        assertTrue(AppHost.waitFor(() -> text(paid, R.id.tv_price).equals("价格:49")));
        assertEquals("讲师:刘老师 ", text(paid, R.id.tv_teacher));
        paid.findViewById(R.id.iv_pay).performClick();
        VidoPayActivity pay = (VidoPayActivity) AppHost.next(1000);
        assertEquals("社群卖货实战", text(pay, R.id.tv_name));
        pay.findViewById(R.id.btn_submit).performClick();
        // Submitting pays, finishes the pay screen and then toasts success.
        assertTrue(AppHost.waitFor(pay::isFinishing));
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());

        VideoParticularsActivity free = (VideoParticularsActivity) open(VideoParticularsActivity.class, 1);
        assertTrue(AppHost.waitFor(() -> text(free, R.id.tv_price).equals("免费")));
        free.findViewById(R.id.iv_pay).performClick();
        // For a free course the same pay button joins it, and isBuy becomes true.
        assertTrue(AppHost.waitFor(() -> free.isBuy));
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, free.findViewById(R.id.rl_nopay).getVisibility());  // the 购买观看 cover is gone
        // The web view then loads the learning page, whose URL carries the user token and ends at
        // lesson 11.
        assertTrue(shadowOf(free.webView).getLastLoadedUrl().endsWith("/course/1/intfLearn/" + MyApplication.instance.getUser_token() + "#lesson/11"));
        // the page's video in fullscreen: back leaves fullscreen and keeps the course open
        shadowOf(free.webView).getWebChromeClient().onShowCustomView(new View(free), () -> { });
        // Back while the custom view is shown leaves fullscreen, so the activity must not finish.
        free.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        org.junit.Assert.assertFalse(free.isFinishing());

        MyCourseActivity listed = (MyCourseActivity) open(MyCourseActivity.class, 0);
        ListView list = listed.pullListView.getRefreshableView();
        // The list now holds two courses, the paid one and the free one.
        assertTrue(AppHost.waitFor(() -> listed.courses.size() == 2));
        list.performItemClick(null, 1, 1); // the first course row, below the pull-to-refresh header
        Intent video = shadowOf(listed).getNextStartedActivity();
        // The started intent carries the id of the first course, so position 1 maps to index 0.
        assertEquals(listed.courses.get(0).getId(), video.getIntExtra("id", 0));
    }

    @Test
    public void teacherFollowAndCourses() throws Exception {
        AppHost.login("13800000061", "123456");
        TeacherParticularsActivity teacher = (TeacherParticularsActivity) open(TeacherParticularsActivity.class, 1);
        // teacher is set once the details load; following is then toggled on and off through the
        // server.
        assertTrue(AppHost.waitFor(() -> teacher.teacher != null));
        assertEquals("陈老师", text(teacher, R.id.tv_name));
        assertTrue(!teacher.teacher.getIsFollowed());
        teacher.findViewById(R.id.tv_attention).performClick();
        assertTrue(AppHost.waitFor(() -> teacher.teacher.getIsFollowed()));
        teacher.findViewById(R.id.tv_attention).performClick();
        assertTrue(AppHost.waitFor(() -> !teacher.teacher.getIsFollowed()));
        GridView grid = teacher.findViewById(R.id.gv_hour);
        assertEquals(1, grid.getAdapter().getCount());
        // Clicking the only course in the grid starts a screen with id 1.
        grid.performItemClick(null, 0, 0);
        assertEquals(1, shadowOf(teacher).getNextStartedActivity().getIntExtra("id", 0));
    }
}
