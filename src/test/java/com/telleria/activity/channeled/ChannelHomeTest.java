/*
 * Reaches the channel home through the home screen's rl_chancel entry: home drains the screens
 * MainActivity starts by itself, taps the entry and returns what it opens, which is the channel
 * home when logged in and the login screen for a guest. The logged-in test checks the home's
 * texts, both banners, the new-goods list and the classify counts, pressing back after each screen
 * it opens.
 */
package com.telleria.activity.channeled;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.telleria.activity.MainActivity;
import com.telleria.activity.mycenter.LoginTrinityActivity;
import com.telleria.bean.User;
import com.xinyi.wjy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The channel home from the home screen, its banners, new goods and classify tab. */
@RunWith(RobolectricTestRunner.class)
public class ChannelHomeTest {

    @Before
    public void setUp() throws Exception {
        // There is no login here; each test sets its own user state.
        AppHost.startServers();
    }

    @After
    public void tearDown() {
        AppHost.closeAll();
    }

    private static Activity home() throws Exception {
        Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Loops until next returns null, so the last next call can only get the screen the entry
        // opens.
        while (AppHost.next(300) != null) {
            // screens the home starts by itself (update check, ads)
        }
        main.findViewById(R.id.rl_chancel).performClick();
        return AppHost.next(2000);
    }

    @Test
    public void homeOpensChannelWithBannersGoodsTeamsAndClasses() throws Exception {
        AppHost.login("13800000001", "123456");
        Activity channel = home();
        assertTrue(channel instanceof ChanneledMainActivity);
        View root = channel.getWindow().getDecorView();
        assertTrue(AppHost.waitFor(() -> AppHost.texts(root).contains("面膜先锋队")));
        // The section titles, a goods name and its profit line must all be shown once the team
        // name is.
        assertTrue(AppHost.texts(root).containsAll(Arrays.asList("新品上架", "热销商品", "云南小粒咖啡豆 500g", "利润 12.00")));

        // the first banner names goods 103, the new-goods title opens the newest list
        ((ViewGroup) channel.findViewById(R.id.vPager_banner)).getChildAt(0).performClick();
        Activity detail = AppHost.next(1000);
        assertEquals("103", detail.getIntent().getStringExtra("goodsId"));
        // Back and a short idle return to the channel home before the next tap.
        detail.onBackPressed();
        AppHost.idle(100);
        // the second opens its page with the base the home ads have
        ((ViewGroup) channel.findViewById(R.id.vPager_banner)).getChildAt(1).performClick();
        Activity page = AppHost.next(1000);
        assertEquals(com.telleria.common.AppConstants.apiUrl + "/act/customerHelp/teamCreat.html", page.getIntent().getStringExtra("url"));
        page.onBackPressed();
        AppHost.idle(100);
        channel.findViewById(R.id.title_new_channel_goods).performClick();
        Activity newest = AppHost.next(1000);
        assertTrue(newest instanceof UnderWrittingProductActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(newest.getWindow().getDecorView()).contains("舟山冷冻带鱼段 1kg")));
        newest.onBackPressed();
        AppHost.idle(100);

        // the classify tab counts goods and teams per class
        Screens.byText(root, "分类").performClick();
        ViewGroup classes = channel.findViewById(R.id.cls_list_parent);
        assertTrue(AppHost.waitFor(() -> classes.getChildCount() == 6));
        // Row 2's texts in order: class name, team count, goods count.
        assertEquals(Arrays.asList("美妆护肤", "团队 1", "商品 1"), AppHost.texts(classes.getChildAt(2)));
    }

    @Test
    public void channelAsksAGuestToLogIn() throws Exception {
        // Logged out before home(), so the entry leads to login instead.
        User.newItence().logout();
        assertEquals(LoginTrinityActivity.class, home().getClass());
    }
}
