/*
 * Covers the promotion screen reached from MainActivity in three tests. The first drills through a
 * chain of invited users into their subordinates. The second shares through four channels, and the
 * third opens the reward rules page. setUp calls Fresh.start; tests then log in an existing user
 * with Fresh.login or register new ones with Fresh.newUser. Screens are followed with
 * AppHost.next, and their lists are read through the activities' details fields.
 */
package com.telleria.activity.spread;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.activity.MainActivity;
import com.telleria.activity.mycenter.Fresh;
import com.telleria.activity.mycenter.MyQRcodeActivity;
import com.telleria.bean.User;
import com.telleria.common.AppConstants;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My promotion, its subordinates, sharing the invite link and the reward rules. */
@RunWith(RobolectricTestRunner.class)
public class SpreadTest {

    @Before
    public void setUp() throws Exception {
        Fresh.start();
    }

    private static MySpreadActivity mySpread() throws Exception {
        Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The promotion entry on the main screen opens MySpreadActivity; the cast fails if another
        // screen starts.
        main.findViewById(R.id.mygeneralize_layout).performClick();
        return (MySpreadActivity) AppHost.next(3000);
    }

    @Test
    public void promotionDrillsIntoSubordinates() throws Exception {
        // Each user registers with the previous one's invite code, so phones[0] invites phones[1],
        // which invites phones[2], and so on; the first registers with an empty code.
        String[] phones = new String[4];
        String code = "";
        for (int i = 0; i < 4; i++) {
            phones[i] = Fresh.newUser(code);
            code = User.newItence().getInviteCode();
            // Logging out after reading the code lets the next registration start signed out.
            User.newItence().logout();
        }
        // The chain's head has one direct subordinate, phones[1], which the count of 1 checks.
        AppHost.login(phones[0], "abc123");
        MySpreadActivity spread = mySpread();
        assertTrue(AppHost.waitFor(() -> spread.details.size() == 1));
        assertEquals("1", ((TextView) spread.findViewById(R.id.spread_num)).getText().toString());
        assertEquals(1, spread.details.get(0).getCount());
        // Clicking position 1 opens MySpread2Activity for that subordinate.
        shadowOf(spread.listView.getRefreshableView()).performItemClick(1);
        MySpread2Activity second = (MySpread2Activity) AppHost.next(2000);
        assertTrue(AppHost.waitFor(() -> second.details.size() == 1));
        // Contacts are compared only from index 7 on, the last four digits of an eleven-digit
        // number, so the second level must list phones[2].
        assertEquals(phones[2].substring(7), second.details.get(0).getContact().substring(7));
        shadowOf(second.listView.getRefreshableView()).performItemClick(1);
        MySpread2Activity third = (MySpread2Activity) AppHost.next(2000);
        assertTrue(AppHost.waitFor(() -> third.details.size() == 1));  // its reply reaches every open level
        third.finish();  // back from the level below: the list reloads from its first page
        AppHost.idle(500);
        // After the reload the second level must again hold exactly one entry.
        assertTrue(AppHost.waitFor(() -> second.details.size() == 1));
    }

    @Test
    public void shareInviteLinkAndQrCard() throws Exception {
        Fresh.login("13800000001");
        MySpreadActivity spread = mySpread();
        // Each channel gets a fresh selection screen, and its result is handed back to spread with
        // receiveResult.
        for (int channel : new int[]{R.id.weixin_btn, R.id.qq_friends_btn, R.id.weibo_btn, R.id.qrcode_btn}) {
            spread.findViewById(R.id.spread_goto).performClick();
            Activity select = AppHost.next(2000);
            select.findViewById(channel).performClick();
            assertTrue(select.isFinishing());
            shadowOf(spread).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), null);
            AppHost.idle(200);
            if (channel != R.id.qrcode_btn) {
                // The three share channels must not start another activity; only the QR choice
                // leads to MyQRcodeActivity.
                assertNull(AppHost.next(100));
            }
        }
        Activity card = AppHost.next(2000);
        assertTrue(card instanceof MyQRcodeActivity);
        // The card's URL is the API base plus the user's invite path, and a drawable must have
        // been set from it.
        assertEquals(AppConstants.apiUrl + "/invite/WJY0001", card.getIntent().getStringExtra("qrcode_url"));
        assertNotNull(((ImageView) card.findViewById(R.id.iv_qrcode)).getDrawable());
    }

    @Test
    public void rewardRulesPage() throws Exception {
        Fresh.login("13800000001");
        MySpreadActivity spread = mySpread();
        ((TitleBar) spread.findViewById(R.id.spread_title)).getRightBtn().performClick();
        Activity help = AppHost.next(2000);
        WebView web = help.findViewById(R.id.my_spread_help_web);
        // The WebView must have loaded the reward rules page under the API base.
        assertEquals(AppConstants.apiUrl + "/act/customerHelp/expandAward.html", shadowOf(web).getLastLoadedUrl());
    }
}
