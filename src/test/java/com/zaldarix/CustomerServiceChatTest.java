/*
 * Drives the customer-service chat screen under Robolectric against the stub servers. openChat
 * signs a user in, asks CYVELIXConfig to start the chat from a bare host activity, and lets
 * AppHost create the started screen. The tests then act through views found by id or shown text,
 * and poll with StubServers.waitFor until the agent's name, replies or upload states appear.
 * tearDown closes every screen AppHost started and sets the agent online again, because
 * noAgentOnlineLeadsToLeavingAMessage turns it off.
 */
package com.zaldarix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.init.CYVELIXConfig;
import com.valvavia.cyvelix.FeedBackActivity;
import com.xinyi.wjy.R;
import com.zaldarix.db.IMSQLManager;
import com.zaldarix.model.IMMessage;
import com.zaldarix.ui.ZaldaRixActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import chat.ChatServer;
import testsupport.AppHost;
import testsupport.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat with customer service over the socket.io stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceChatTest {

    @Before
    public void setUp() throws Exception {
        StubServers.start();
    }

    @After
    public void tearDown() {
        // Closing the screens keeps a finished test's chat from answering the next test's server
        // events.
        AppHost.closeAll();
        ChatServer.setAgentOnline(true);
    }

    /** Signs the user in and opens the chat the way the app does, through CYVELIXConfig. */
    private ZaldaRixActivity openChat(String email) throws Exception {
        StubServers.signIn(email);
        // The host only records the start request; nothing creates the chat until AppHost.start is
        // handed that intent, so the chat must have been started here.
        Activity host = Robolectric.setupActivity(Activity.class);
        CYVELIXConfig.INSTANCE.startZaldaRixActivity(host);
        return (ZaldaRixActivity) AppHost.start(shadowOf(host).getNextStartedActivity());
    }

    private static void send(ZaldaRixActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_with_text)).setText(text);
        chat.findViewById(R.id.textview_send_message).performClick();
    }

    /** The shown message with this text, or null. */
    private static IMMessage shown(ZaldaRixActivity chat, String text) {
        ListAdapter adapter = ((ListView) chat.findViewById(R.id.listview)).getAdapter();
        // A null adapter counts as no match, so a waitFor condition keeps polling until the list
        // is filled instead of throwing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof IMMessage && text.equals(((IMMessage) item).getMessage())) {
                return (IMMessage) item;
            }
        }
        return null;
    }

    @Test
    public void agentAnswersAndTheChatIsStored() throws Exception {
        ZaldaRixActivity chat = openChat("j66@example.com");
        TextView agentName = chat.findViewById(R.id.textview_agent_name);
        // Sending before an agent is assigned would test the offline path, so the test waits for
        // the agent's name first.
        StubServers.waitFor("agent assigned", () -> "客服小美".contentEquals(agentName.getText()));

        send(chat, "订单什么时候发货？");
        String reply = "已收到您的消息：“订单什么时候发货？”。我们会尽快为您处理，请稍候。";
        // The question must be shown with status 0, the sent state the assertion below relies on.
        StubServers.waitFor("agent reply", () -> shown(chat, reply) != null
                && shown(chat, "订单什么时候发货？").getStatus() == 0);

        IMSQLManager.getLastMessageId(chat);
        int stored = 0;
        for (IMMessage m : IMSQLManager.getPageMessages(chat)) {
            // && binds tighter than ||, so the reply counts at any status while the question
            // counts only with status 0; one of each gives the expected 2.
            if (reply.equals(m.getMessage()) || "订单什么时候发货？".equals(m.getMessage()) && m.getStatus() == 0) {
                stored++;
            }
        }
        assertEquals("question (sent) and reply in the chat database", 2, stored);
    }

    @Test
    public void chosenPictureShowsAsAnImageMessage() throws Exception {
        ZaldaRixActivity chat = openChat("j66-image@example.com");
        TextView agentName = chat.findViewById(R.id.textview_agent_name);
        StubServers.waitFor("agent assigned", () -> "客服小美".contentEquals(agentName.getText()));
        File picture = File.createTempFile("photo", ".png");
        // A 40×30 PNG written to a temp file is the picture the picker answers with.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));

        chat.findViewById(R.id.chat_by_others).performClick();
        // Idling lets the panel opened by the more-options click lay out its entries before tap
        // searches them.
        ShadowLooper.idleMainLooper();
        tap(chat.findViewById(R.id.layout_container), "图片");
        Intent pick = shadowOf(chat).getNextStartedActivity();
        // The screen's last started intent is its picker request, answered as a gallery would with
        // the file's Uri.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowLooper.idleMainLooper();

        ListView list = chat.findViewById(R.id.listview);
        boolean shown = false;
        // Only laid-out rows are checked, so the image row must show at once, before its upload
        // finishes.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown |= list.getChildAt(i).findViewById(R.id.message_item_with_image_content_img) != null;
        }
        assertTrue("the picture is a row of the chat", shown);
        StubServers.waitFor("picture uploaded and sent", () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                // A message with an upload and status 0 is the picture after it was uploaded and
                // sent.
                if (item instanceof IMMessage && ((IMMessage) item).getUpload() != null && ((IMMessage) item).getStatus() == 0) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Clicks the view inside root that shows this word. */
    private static void tap(View root, String word) {
        // The match is exact, and the recursion clicks every matching TextView, not only the
        // first.
        if (root instanceof TextView && word.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tap(((ViewGroup) root).getChildAt(i), word);
            }
        }
    }

    @Test
    public void noAgentOnlineLeadsToLeavingAMessage() throws Exception {
        // This is set before the chat opens so the server reports no agent when the chat starts.
        ChatServer.setAgentOnline(false);
        ZaldaRixActivity chat = openChat("j66-offline@example.com");
        TextView agentName = chat.findViewById(R.id.textview_agent_name);
        StubServers.waitFor("no agent", () -> "没有客服在线".contentEquals(agentName.getText()));

        send(chat, "有人吗");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前没有客服在线,请提交留言。", shadowOf(dialog).getMessage());
        // The dialog replaces sending, so the question never joins the list.
        assertNull("nothing sent", shown(chat, "有人吗"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(chat).getNextStartedActivity();
        // Confirming the dialog leads the user to the feedback screen to leave a message.
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void userRejectedAtInitGetsTheServerMessageInsteadOfTheChat() throws Exception {
        // An empty email makes init fail, so no chat screen starts and the server's message shows
        // in a dialog.
        StubServers.signIn("");
        Activity host = Robolectric.setupActivity(Activity.class);
        CYVELIXConfig.INSTANCE.startZaldaRixActivity(host);
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("缺少用户邮箱", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
