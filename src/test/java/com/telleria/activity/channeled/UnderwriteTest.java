/*
 * Exercises underwriting channel goods end to end: a goods detail reached through its deep link,
 * underwriting from it, the detail's team tab, the list of my underwritten goods with cancelling
 * by long press, and the history screen. The helper detail opens a goods screen through the router
 * and waits until it has loaded, goods reads the goods id of a list bean, and cancel long-presses
 * a row and confirms. Tests then wait on toasts, view visibility or the activities' own lists. One
 * test also reads backend state through private static methods by reflection and cancels its own
 * underwriting at the end.
 */
package com.telleria.activity.channeled;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telleria.bean.channel.MyChanneledBean;
import com.telleria.bean.channel.MyChanneledMannager;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A channel goods item, underwriting it, its team tab; my underwritten goods, cancelling, history. */
@RunWith(RobolectricTestRunner.class)
public class UnderwriteTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
    }

    @After
    public void tearDown() {
        AppHost.closeAll();
    }

    /** The goods detail as the deep link weijuyuan://channelDetail/<id> opens it through the router. */
    private static UnderWrittingDetailActivity detail(String goodsId) throws Exception {
        // The package manager resolves the activity that handles this link, which is set as the
        // explicit component so the manifest decides which router runs; the router then starts the
        // detail, which AppHost.next picks up.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("weijuyuan://channelDetail/" + goodsId));
        link.setClassName(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        AppHost.start(link);
        UnderWrittingDetailActivity detail = (UnderWrittingDetailActivity) AppHost.next(1000);
        // The detail is returned only when its first content view is visible and its window holds
        // more than eight texts.
        assertTrue(AppHost.waitFor(() -> detail.contentViews[0].getVisibility() == View.VISIBLE
                && AppHost.texts(detail.getWindow().getDecorView()).size() > 8));
        return detail;
    }

    private static String goods(Object bean) {
        return String.valueOf(((MyChanneledBean) bean).getGoods_id());
    }

    /** Long-presses the row of goodsId in my underwritten goods and confirms the cancel dialog. */
    private static void cancel(MyChannelListActivity mine, String goodsId) throws Exception {
        // channelList loads asynchronously, so the row must appear there before the index scan.
        assertTrue(AppHost.waitFor(() -> mine.channelList.stream().anyMatch(b -> goods(b).equals(goodsId))));
        int row = 0;
        while (!goods(mine.channelList.get(row)).equals(goodsId)) {
            row++;
        }
        // The row view is built from the adapter and placed in a throwaway FrameLayout before it
        // is long-pressed.
        View item = mine.listAdapter.getView(row, null, mine.listView.getRefreshableView());
        new android.widget.FrameLayout(mine).addView(item);
        item.performLongClick();
        // The positive button is pressed without waiting, so the confirmation dialog must already
        // be showing once the long click returns.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void underwritingPutsGoodsInMyListAndCancellingMovesThemToHistory() throws Exception {
        AppHost.login("13800000001", "123456");
        UnderWrittingDetailActivity detail = detail("101");
        assertTrue(AppHost.texts(detail.getWindow().getDecorView()).contains("云南小粒咖啡豆 500g"));
        detail.findViewById(R.id.btn_under_writting).performClick();
        assertTrue(AppHost.waitFor(() -> "承销成功".equals(Screens.toast())));
        // After success the underwrite button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_under_writting).getVisibility());

        detail.findViewById(R.id.iv_warehouse).performClick();
        MyChannelListActivity mine = (MyChannelListActivity) AppHost.next(1000);
        assertTrue(AppHost.waitFor(() -> mine.channelList.size() > 0));
        mine.onPullUpToRefresh(mine.listView); // past the last page: the rows shown stay
        AppHost.idle(500);
        cancel(mine, "101");
        // The list must refill without goods 101 while staying non-empty, so a list that is only
        // briefly empty does not pass the check.
        assertTrue(AppHost.waitFor(() -> mine.channelList.size() > 0 && mine.channelList.stream().noneMatch(b -> goods(b).equals("101"))));

        // back on the list later, it offers the history
        MyChannelListActivity again = (MyChannelListActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyChannelListActivity.class));
        // The right button of the title bar leads to the history, and it must be visible once the
        // list has loaded.
        View historyButton = ((TitleBar) again.findViewById(R.id.title_bar)).getRightBtn();
        assertTrue(AppHost.waitFor(() -> again.channelList.size() > 0));
        assertEquals(View.VISIBLE, historyButton.getVisibility());
        historyButton.performClick();
        HistoryChannelListActivity history = (HistoryChannelListActivity) AppHost.next(1000);
        assertTrue(AppHost.waitFor(() -> history.channelList.stream().anyMatch(b -> goods(b).equals("101"))));
    }

    @Test
    public void aNonWholesalerIsIdentifiedAndGetsANewTokenBeforeUnderwriting() throws Exception {
        // This account is not a wholesaler, so underwriting first identifies it and replaces the
        // user token; the old token is kept to see it change.
        AppHost.login("13800000016", "123456");
        String token = com.telleria.activity.MyApplication.instance.getUser_token();
        detail("103"); // another detail screen still open: the reply underwrites only the goods of the screen that asked
        UnderWrittingDetailActivity detail = detail("105");
        detail.findViewById(R.id.btn_under_writting).performClick();
        assertTrue(AppHost.waitFor(() -> "承销成功".equals(Screens.toast())));
        assertFalse(token.equals(com.telleria.activity.MyApplication.instance.getUser_token()));
        AppHost.idle(500);
        java.lang.reflect.Method byMobile = backend.BackendServer.class.getDeclaredMethod("byMobile", String.class);
        java.lang.reflect.Method channel = backend.BackendServer.class.getDeclaredMethod("activeChannel", com.alibaba.fastjson.JSONObject.class, int.class);
        byMobile.setAccessible(true);
        channel.setAccessible(true);
        // activeChannel for this user and goods 103 must be null, so the reply did not underwrite
        // the other detail still open.
        assertEquals(null, channel.invoke(null, byMobile.invoke(null, "13800000016"), 103));
        MyChanneledMannager.getInstance().cancelChanneledData("105"); // leave the goods as they were
        AppHost.idle(500);
    }

    @Test
    public void teamTabCountsTheTeamsAndLeadsToMine() throws Exception {
        AppHost.login("13800000001", "123456");
        // Goods 103 has one team underwriting it, led by this account, so the tab shows the count
        // and a link to the user's team.
        UnderWrittingDetailActivity detail = detail("103");
        detail.findViewById(R.id.btn_team_top).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.texts(detail.getWindow().getDecorView()).contains("1个团队正在承销")));
        assertTrue(AppHost.texts(detail.getWindow().getDecorView()).contains("我的团队"));
        detail.findViewById(R.id.linear_build_help).performClick();
        Activity mine = AppHost.next(1000);
        assertEquals(TeamDetailActivity.class, mine.getClass());
        // That link opens the team detail with the leader's state 1.
        assertEquals(1, mine.getIntent().getIntExtra("state", 0));
    }

    @Test
    public void goodsOfATeamILeadCannotBeCancelled() throws Exception {
        AppHost.login("13800000001", "123456");
        MyChannelListActivity mine = (MyChannelListActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyChannelListActivity.class));
        // Cancelling is refused while the account leads a team on these goods.
        cancel(mine, "103");
        assertTrue(AppHost.waitFor(() -> "请先解散您的团队".equals(Screens.toast())));
    }
}
