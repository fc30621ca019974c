/*
 * Opens the older channel screens directly by intent while logged in and checks their
 * server-driven content and actions: applying through bt_applyfor on the channel home, the store's
 * tab lists, goods detail leading to its teams, and joining and then leaving a team. After each
 * test AppHost.closeAll runs.
 */
package com.telleria.activity.channel;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telleria.activity.MyApplication;
import com.telleria.bean.channel.UnderWrittingBean;
import com.xinyi.wjy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older channel screens (no menu leads to them), started by their intents. */
@RunWith(RobolectricTestRunner.class)
public class LegacyChannelTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
        // Every test here runs as this logged-in account.
        AppHost.login("13800000017", "123456");
    }

    @After
    public void tearDown() {
        AppHost.closeAll();
    }

    /**
     * The extras are copied onto an explicit intent for screen; an empty Intent adds none.
     */
    private static Activity open(Class<? extends Activity> screen, Intent extras) {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras));
    }

    private static boolean shows(Activity screen, String text) {
        // Matches a whole text of some view under the window, not a substring.
        return AppHost.texts(screen.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void channelHomeListsTeamsAndGoodsAndAppliesForWholesaler() throws Exception {
        Activity home = open(ChannelActivity.class, new Intent());
        assertTrue(AppHost.waitFor(() -> shows(home, "面膜先锋队") && shows(home, "¥45.00")));
        // The token is kept so the wait below can see the application step replace it.
        String token = MyApplication.instance.getUser_token();
        home.findViewById(R.id.bt_applyfor).performClick();
        assertTrue(AppHost.waitFor(() -> "申请承销商成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("已申请承销商", ((Button) home.findViewById(R.id.bt_applyfor)).getText().toString());
        assertTrue(AppHost.waitFor(() -> !token.equals(MyApplication.instance.getUser_token())));

        home.findViewById(R.id.bt_channel_shop).performClick();
        Activity store = AppHost.next(1000);
        assertEquals(ChannelStoreActivity.class, store.getClass());
        assertTrue(AppHost.waitFor(() -> shows(store, "云南小粒咖啡豆 500g"))); // 全部

        // Two tabs tapped before either reply came: 美妆护肤's list never takes 食品饮料's goods.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) store.findViewById(R.id.store_main_tab)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(3).performClick();
        ((ChannelStoreActivity) store).getSupportFragmentManager().executePendingTransactions();
        ListView goods = ((PullToRefreshListView) store.findViewById(R.id.fragment_listview)).getRefreshableView();
        List<String> shown = new ArrayList<>();
        // The observer adds every goods name the adapter holds at each change, so shown gathers
        // all lists displayed from here on.
        goods.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                for (int i = 0; i < goods.getAdapter().getCount(); i++) {
                    if (goods.getAdapter().getItem(i) instanceof UnderWrittingBean) { // not the header rows
                        shown.add(((UnderWrittingBean) goods.getAdapter().getItem(i)).getName());
                    }
                }
            }
        });
        assertTrue(AppHost.waitFor(() -> shown.contains("玻尿酸补水面膜 10片")));
        // Coffee never appearing means no change in the list carried the other tab's goods.
        assertFalse(shown.contains("云南小粒咖啡豆 500g"));
    }

    @Test
    public void goodsDetailOpensTheTeamsUnderwritingIt() throws Exception {
        Activity detail = open(ChannelStoreDetailActivity.class, new Intent().putExtra("goodsId", "103"));
        assertTrue(AppHost.waitFor(() -> shows(detail, "玻尿酸补水面膜 10片  详细信息>>>")));
        assertTrue(AppHost.texts(detail.getWindow().getDecorView()).containsAll(List.of("10片装", "￥60", "建议零售价￥99"))); // the first size until one is picked
        detail.findViewById(R.id.text_team).performClick();
        Activity teams = AppHost.next(1000);
        assertEquals(ChannelGoodsTeamActivity.class, teams.getClass());
        ListView list = teams.findViewById(R.id.fragment_listview);
        // One row is expected for goods 103.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void teamDetailsJoinsAndLeavesATeam() throws Exception {
        // The team id goes in as an int extra.
        Activity team = open(TeamDetailsActivity.class, new Intent().putExtra("id", 1));
        Button center = team.findViewById(R.id.bt_center);
        // A team the account is not in offers 申请加入; joining turns the button into 退出, leaving
        // turns it back, and the member count then reads 1.
        assertTrue(AppHost.waitFor(() -> "申请加入".equals(center.getText().toString())));
        assertTrue(shows(team, "团长:唯小品"));
        center.performClick();
        assertTrue(AppHost.waitFor(() -> "退出".equals(center.getText().toString())));
        assertEquals("加入团队成功", ShadowToast.getTextOfLatestToast());
        center.performClick();
        assertTrue(AppHost.waitFor(() -> "申请加入".equals(center.getText().toString())));
        assertTrue(shows(team, "人数:1"));
    }
}
