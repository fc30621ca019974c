/*
 * Drives the team screens of the channel feature end to end under Robolectric, against servers
 * that AppHost starts before each test and closes after it. Each test logs in an account, opens a
 * screen with an explicit intent, clicks real views, then follows the chain of started activities
 * with AppHost.next and waits with AppHost.waitFor for text, toasts or list contents that arrive
 * asynchronously. The helpers confirm, shows and fill wrap the dialog, text lookup and logo
 * capture steps that several tests share. Two checks read backend state the screens do not show by
 * calling private static backend methods through reflection.
 */
package com.telleria.activity.channeled;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.telleria.bean.channel.UnderWrittingTeamBean;
import com.xinyi.wjy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating a team, ranking, filter and search, joining, quitting, dissolving, the notice, my teams. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    /**
     * Servers are started before every test and closed in tearDown, so each test opens its screens
     * against a running backend.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
    }

    @After
    public void tearDown() {
        AppHost.closeAll();
    }

    /** Presses the positive button of the question the screen asks. */
    private static void confirm() throws InterruptedException {
        // The dialog is shown only after the click has been handled, so the test waits until the
        // latest dialog exists and is showing before pressing; pressing at once could hit null or
        // an older dialog.
        assertTrue(AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * AppHost.texts returns a collection of the texts in the view tree, so contains needs an entry
     * equal to the whole text, not a substring of one.
     */
    private static boolean shows(Activity screen, String text) {
        return AppHost.texts(screen.getWindow().getDecorView()).contains(text);
    }

    /** Fills the form and takes the logo with the camera, cropped, as the system's camera and crop screens would answer. */
    private static void fill(CreateTeamActivity create, String name) {
        ((EditText) create.findViewById(R.id.et_teamname)).setText(name);
        ((EditText) create.findViewById(R.id.et_teamintroduce)).setText("一起分享好咖啡，每周团购新鲜烘焙的咖啡豆。");
        ((EditText) create.findViewById(R.id.et_teamleaderintroduce)).setText("咖啡爱好者，经营咖啡店五年，熟悉各产地豆子。");
        // Tapping the logo opens a popup, and the take-picture button is looked up in the popup's
        // content view because it is not part of the activity's layout.
        create.findViewById(R.id.iv_teamphoto).performClick();
        create.popupWindow.getContentView().findViewById(R.id.take_picture_btn).performClick();
        ShadowActivity shadow = shadowOf(create);
        // The first activity started for a result must be the camera capture; answering it with
        // RESULT_OK and an empty Intent makes the screen start a second activity for a result, the
        // crop step.
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadow.receiveResult(camera, Activity.RESULT_OK, new Intent());
        // The crop request is answered with a 300x300 bitmap under the extra key data, which
        // becomes the team logo.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Goods 101 has no team yet for this account, so the team tab shows the empty prompt, and
     * creating a team first asks to underwrite the goods before the form opens.
     */
    @Test
    public void teamTabUnderwritesThenCreatesATeamWithALogo() throws Exception {
        AppHost.login("13800000016", "123456");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UnderWrittingDetailActivity.class).putExtra("goodsId", "101");
        UnderWrittingDetailActivity detail = (UnderWrittingDetailActivity) AppHost.start(open);
        // The fixed idle lets the detail's first load finish before the team tab is pressed.
        AppHost.idle(500);
        detail.findViewById(R.id.btn_team_top).performClick();
        assertTrue(AppHost.waitFor(() -> shows(detail, "还没有团队承销该商品，快来创建团队吧")));
        detail.findViewById(R.id.btn_create).performClick();
        confirm(); // 确定承销该商品吗？
        CreateTeamActivity create = (CreateTeamActivity) AppHost.next(5000);
        // The goods id travels as a String extra, and the form must receive that same string.
        assertEquals("101", create.getIntent().getStringExtra("goodsId"));

        fill(create, "咖啡同好会");
        create.findViewById(R.id.tv_commit).performClick();
        // Submitting finishes the form and opens TeamDetailActivity with state 1, the value these
        // tests see for a team the user leads; a joined team is opened with 2.
        Activity team = AppHost.next(5000);
        assertEquals(TeamDetailActivity.class, team.getClass());
        assertEquals(1, team.getIntent().getIntExtra("state", 0));
        assertTrue(create.isFinishing());
    }

    @Test
    public void aTeamStartedFromAnOldOneIsPrefilledAndItsFormChecked() throws Exception {
        // Opening the form with a team_id loads that team's fields, so the name is filled
        // asynchronously and must be waited for.
        AppHost.login("13800000001", "123456");
        CreateTeamActivity create = (CreateTeamActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), CreateTeamActivity.class)
                .putExtra("goodsId", "105").putExtra("team_id", "1"));
        EditText name = create.findViewById(R.id.et_teamname);
        assertTrue(AppHost.waitFor(() -> "面膜先锋队".equals(name.getText().toString())));
        // The prefilled introduction alone fails the form's own length check, which is why the
        // toast can be read right after the click without waiting.
        create.findViewById(R.id.tv_commit).performClick();
        assertEquals(create.getString(R.string.tintroduce_twenty_more), Screens.toast()); // 一起卖好面膜
        // With a full form the request reaches the server, which refuses the name because a team
        // already has it.
        fill(create, "面膜先锋队");
        create.findViewById(R.id.tv_commit).performClick();
        assertTrue(AppHost.waitFor(() -> "团队名字重复".equals(Screens.toast())));
    }

    @Test
    public void rankingFiltersByClassAndSearchFindsByName() throws Exception {
        AppHost.login("13800000001", "123456");
        TeamSortActivity sort = (TeamSortActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TeamSortActivity.class));
        // The list is a pull-to-refresh widget whose inner ListView has a header row at position
        // 0, so a count above 1 means at least one team has loaded.
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) sort.findViewById(R.id.listview)).getRefreshableView();
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() > 1));

        sort.findViewById(R.id.filter_btn).performClick();
        TeamFilterActivity filter = (TeamFilterActivity) AppHost.next(1000);
        GridView classes = filter.findViewById(R.id.class_gridview);
        // The grid row at position 4 is built through the adapter and its inner button clicked,
        // which selects that class in the filter.
        classes.getAdapter().getView(4, null, classes).findViewById(R.id.filter_btn).performClick(); // 美妆护肤, any level
        filter.findViewById(R.id.btn_commit).performClick();
        assertTrue(AppHost.waitFor(filter::isDestroyed)); // the host hands the filter's result to the ranking
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 2)); // the list's header and 面膜先锋队
        assertEquals("面膜先锋队", ((UnderWrittingTeamBean) list.getAdapter().getItem(1)).getTeam_name());
        android.view.View team = list.getAdapter().getView(1, null, list); // pieces sold, and their money at the channel price ¥60
        // The price is the piece count times the channel price 60; for example, 3 pieces sold must
        // read ¥180.
        int pieces = Integer.parseInt(((android.widget.TextView) team.findViewById(R.id.tv_salecount)).getText().toString());
        assertEquals("¥" + pieces * 60, ((android.widget.TextView) team.findViewById(R.id.tv_sale_price)).getText().toString());

        sort.findViewById(R.id.linear_search).performClick();
        SearchTeamActivity search = (SearchTeamActivity) AppHost.next(1000);
        ((EditText) search.findViewById(R.id.search_key)).setText("先锋");
        assertTrue(AppHost.waitFor(() -> search.teams.size() == 1));
        assertEquals("面膜先锋队", search.teams.get(0).getTeam_name());
    }

    @Test
    public void aVisitorJoinsATeamThenQuitsIt() throws Exception {
        AppHost.login("13800000016", "123456");
        TeamSortActivity sort = (TeamSortActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TeamSortActivity.class));
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) sort.findViewById(R.id.listview)).getRefreshableView();
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() > 1));
        // Row 0 is the list header, so the scan by team name starts at 1.
        int row = 1;
        while (!"面膜先锋队".equals(((UnderWrittingTeamBean) list.getAdapter().getItem(row)).getTeam_name())) {
            row++;
        }
        // performItemClick needs a row view, which is built through the adapter, and passes the
        // row index as both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        TeamShowActivity show = (TeamShowActivity) AppHost.next(1000);
        assertTrue(AppHost.waitFor(() -> shows(show, "加入团队")));
        // btn_join reads 加入团队 for a visitor, 退出团队 for a member and 解散团队 for the leader, and its
        // action follows that label.
        show.findViewById(R.id.btn_join).performClick();
        Activity member = AppHost.next(5000);
        assertEquals("加入团队成功", Screens.toast());
        assertEquals(2, member.getIntent().getIntExtra("state", 0));
        // My teams is opened before quitting, and this same instance is checked again afterwards,
        // so its joinedTeams must update without the screen being reopened.
        MyTeamActivity teams = (MyTeamActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyTeamActivity.class));
        assertTrue(AppHost.waitFor(() -> teams.joinedTeams.size() == 1));

        // The more button on the team detail opens TeamShowActivity for that team, which now shows
        // the quit label.
        member.findViewById(R.id.more).performClick();
        TeamShowActivity mine = (TeamShowActivity) AppHost.next(1000);
        assertTrue(AppHost.waitFor(() -> shows(mine, "退出团队")));
        mine.findViewById(R.id.btn_join).performClick();
        confirm();
        assertTrue(AppHost.waitFor(() -> "已退出团队".equals(Screens.toast())));
        // Quitting also finishes the member's team detail screen.
        assertTrue(member.isFinishing());
        assertTrue("the team left is gone from my teams", AppHost.waitFor(() -> teams.joinedTeams.isEmpty()));
    }

    @Test
    public void aLeaderDissolvesATeamStartedWithoutGoods() throws Exception {
        AppHost.login("13800000055", "123456");
        // ChannelActivity's bt_newteam opens the form with no goods id
        CreateTeamActivity create = (CreateTeamActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), CreateTeamActivity.class));
        fill(create, "好物候选团");
        create.findViewById(R.id.tv_commit).performClick();
        Activity team = AppHost.next(5000);
        // The new team's id comes back as an int extra of the detail screen and is used at the end
        // to read the team from the backend.
        int teamId = team.getIntent().getIntExtra("team_id", 0);
        team.findViewById(R.id.more).performClick();
        TeamShowActivity show = (TeamShowActivity) AppHost.next(1000);
        assertTrue(AppHost.waitFor(() -> shows(show, "解散团队")));
        show.findViewById(R.id.btn_join).performClick();
        confirm(); // 您是团长，退出后团队将解散，确定退出吗？
        assertTrue(AppHost.waitFor(() -> "团队已解散".equals(Screens.toast())));
        // Dissolving finishes TeamShowActivity and opens my teams, where the team stays under the
        // created teams with is_state 1.
        MyTeamActivity mine = (MyTeamActivity) AppHost.next(1000);
        assertTrue(show.isFinishing());
        // still in 我的创建, marked as ended
        assertTrue(AppHost.waitFor(() -> mine.createdTeams.stream().anyMatch(t -> t.getTeam_name().equals("好物候选团") && t.getIs_state() == 1)));
        // The backend keeps the team record behind a private static team(int), read here by
        // reflection; after dissolving, its state field must be 3.
        Method find = backend.BackendServer.class.getDeclaredMethod("team", int.class);
        find.setAccessible(true);
        assertEquals(3, ((com.alibaba.fastjson.JSONObject) find.invoke(null, teamId)).getIntValue("state"));
    }

    @Test
    public void theLeaderPostsANotice() throws Exception {
        AppHost.login("13800000001", "123456");
        Activity team = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TeamDetailActivity.class)
                .putExtra("team_id", 1).putExtra("state", 1));
        // The notice icon is looked up only after the team detail has loaded, so the test retries
        // until the view exists.
        assertTrue(AppHost.waitFor(() -> team.findViewById(R.id.iv_notice) != null));
        team.findViewById(R.id.iv_notice).performClick();
        // The notice dialog is reached through AppHost.dialog, and its noticeEdit field is written
        // directly.
        ReleaseNoticeDialog notice = (ReleaseNoticeDialog) AppHost.dialog();
        notice.findViewById(R.id.iv_ok).performClick(); // empty: the server's message is shown
        assertTrue(AppHost.waitFor(() -> "公告应为1-100个字".equals(Screens.toast())));
        notice.noticeEdit.setText("本周目标 200 件");
        notice.findViewById(R.id.iv_ok).performClick();
        assertTrue(AppHost.waitFor(() -> "公告发布成功".equals(Screens.toast())));
    }

    @Test
    public void myTeamsListsTheTeamsILeadAndOpensTheirDetail() throws Exception {
        AppHost.login("13800000001", "123456");
        MyTeamActivity mine = (MyTeamActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyTeamActivity.class));
        // This account leads exactly one team and has joined none.
        assertTrue(AppHost.waitFor(() -> mine.createdTeams.size() == 1));
        assertEquals("面膜先锋队", mine.createdTeams.get(0).getTeam_name());
        assertTrue(mine.joinedTeams.isEmpty());
        ListView created = mine.findViewById(R.id.listview_create);
        // This list has no header, so position 0 is the team itself; the list is passed as the
        // clicked view.
        created.performItemClick(created, 0, 0);
        Activity detail = AppHost.next(1000);
        assertEquals(TeamDetailActivity.class, detail.getClass());
        assertEquals(1, detail.getIntent().getIntExtra("state", 0));
    }
}
