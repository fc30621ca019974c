/*
 * Exercises the ticket screens against StubServers: sending a message, listing a user's tickets,
 * reading and replying to one, and its attributes. It also covers the error paths, where a ticket
 * isn't found or a reply fails. Each test signs in with its own email, so tickets created under
 * one address stay apart from the others. Screens are started from a bare host activity through
 * CYVELIXConfig, and each started intent is opened by open after its class is checked.
 */
package com.valvavia.cyvelix;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.init.CYVELIXConfig;
import com.cyvelix.model.MessageStatu;
import com.cyvelix.model.UserField;
import com.xinyi.wjy.R;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import testsupport.AppHost;
import testsupport.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Leaving a message, and my tickets and replies, against the help-desk stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TicketsTest {

    @Before
    public void setUp() throws Exception {
        StubServers.start();
    }

    @After
    public void tearDown() {
        AppHost.closeAll();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return type.cast(AppHost.start(intent));
    }

    @Test
    public void leaveAMessageCreatesATicket() throws Exception {
        StubServers.signIn("j67@example.com");
        Activity host = Robolectric.setupActivity(Activity.class);
        CYVELIXConfig.INSTANCE.startFeedBackActivity(host);
        FeedBackActivity form = open(FeedBackActivity.class, shadowOf(host).getNextStartedActivity());

        TextView submit = form.findViewById(R.id.feed_back_submit);
        // Submit starts disabled. Idling the main looper after setting the text runs any posted
        // work before the click.
        assertFalse(submit.isEnabled());
        ((EditText) form.findViewById(R.id.feed_back_content_et)).setText("收到的商品有破损，请处理");
        ShadowLooper.idleMainLooper();
        submit.performClick();
        // The form finishing is the sign that the submission completed.
        StubServers.waitFor("ticket submitted", form::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Asks the server directly for the tickets held under the email, with @ encoded as %40.
        // The whole reply serves as the failure message, and it must show exactly one ticket with
        // the text sent.
        String held = StubServers.http("/api/requests?email=j67%40example.com", null);
        assertTrue(held, held.contains("\"count\":1") && held.contains("收到的商品有破损，请处理"));
    }

    @Test
    public void myTicketsListDetailReplyAndAttributes() throws Exception {
        StubServers.signIn("j68@example.com");
        // Creates the ticket through the server's own API before any screen opens, with title and
        // content URL-encoded as UTF-8 form fields.
        StubServers.http("/api/requests/create", "email=j68%40example.com&title=" + URLEncoder.encode("发票问题", "UTF-8")
                + "&content=" + URLEncoder.encode("发票抬头开错了", "UTF-8"));
        Activity host = Robolectric.setupActivity(Activity.class);
        CYVELIXConfig.INSTANCE.startFeedBackListActivity(host);
        LookFeedBackActivity tickets = open(LookFeedBackActivity.class, shadowOf(host).getNextStartedActivity());
        StubServers.waitFor("ticket listed", () -> tickets.adapter.getCount() == 1);
        assertEquals("发票问题", tickets.adapter.getItem(0).getTitle());

        // The single ticket is clicked at list position 1, while the adapter holds it at index 0.
        shadowOf((ListView) tickets.findViewById(R.id.look_feed_back_listview)).performItemClick(1);
        FeedBackDetailsActivity detail = open(FeedBackDetailsActivity.class, shadowOf(tickets).getNextStartedActivity());
        // The ticket's own content comes back as its first comment.
        StubServers.waitFor("comments", () -> detail.list.size() == 1);
        assertEquals("发票抬头开错了", detail.list.get(0).getContent());

        detail.etContent.setText("请重新开具发票");
        detail.findViewById(R.id.activity_feed_back_submit).performClick();
        // The reply is appended as the second item, and the wait holds until its status turns
        // SUCCESS.
        StubServers.waitFor("reply sent", () -> detail.list.size() == 2 && detail.list.get(1).getMessageStatu() == MessageStatu.SUCCESS);

        detail.findViewById(R.id.message_detail).performClick();
        OrderAttributeActivity attributes = open(OrderAttributeActivity.class, shadowOf(detail).getNextStartedActivity());
        // Six attributes are expected; the loop checks only the reply count, which must read 2
        // after the reply above.
        StubServers.waitFor("attributes", () -> attributes.list.size() == 6);
        for (UserField field : attributes.list) {
            if ("回复数".equals(field.getName())) {
                assertEquals("the reply is held by the stand-in", "2", field.getValue());
            }
        }
    }

    @Test
    public void ticketNotHeldShowsTheServerMessageAndAFailedReplyOffersResend() throws Exception {
        Application app = StubServers.signIn("j68-other@example.com");
        // Opens the detail screen directly with an id the server doesn't hold, so it shows the
        // server's error message in an alert.
        FeedBackDetailsActivity detail = open(FeedBackDetailsActivity.class,
                new Intent(app, FeedBackDetailsActivity.class).putExtra("id", "999999"));
        StubServers.waitFor("error shown", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "工单不存在".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));

        detail.etContent.setText("还在处理吗");
        detail.findViewById(R.id.activity_feed_back_submit).performClick();
        // A reply to the missing ticket is still listed, with status FAILED.
        StubServers.waitFor("reply failed", () -> detail.list.size() == 1 && detail.list.get(0).getMessageStatu() == MessageStatu.FAILED);

        ListView replies = detail.findViewById(R.id.activity_feed_back_details_listview);
        // The long-click listener is called directly with a null view at position 0; it answers
        // with a resend question in a dialog.
        replies.getOnItemLongClickListener().onItemLongClick(replies, null, 0, 0);
        assertEquals("是否重新发送?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
