/*
 * Walks the help-centre screens with data from StubServers after signing in. CYVELIXConfig starts
 * either the centre, for index 0, or a document list, for index 3, from a bare host activity. Each
 * started intent is checked for its target class and then started by the host. Lists and texts
 * load after the screen opens, so each step waits on an adapter count or on text before clicking.
 */
package com.valvavia.cyvelix;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.init.CYVELIXConfig;
import com.xinyi.wjy.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppHost;
import testsupport.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help-centre documents, opened by intent through CYVELIXConfig.startHelpCenterActivity. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterTest {

    @After
    public void tearDown() {
        AppHost.closeAll();
    }

    /**
     * Checking the target class first makes a wrong route fail with a clear assertion rather than
     * at the cast.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return type.cast(AppHost.start(intent));
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.help_center_listview);
    }

    @Test
    public void browseCategoriesArticlesAndDocuments() throws Exception {
        StubServers.start();
        StubServers.signIn("j69@example.com");
        // A bare Activity is the caller, since the start methods need an activity and the intent
        // they start is read back from its shadow.
        Activity host = Robolectric.setupActivity(Activity.class);

        CYVELIXConfig.INSTANCE.startHelpCenterActivity(host, 0);
        HelpCenterActivity centre = open(HelpCenterActivity.class, shadowOf(host).getNextStartedActivity());
        // Two categories are expected; clicking the first opens its article list, titled with that
        // category's name.
        StubServers.waitFor("categories", () -> list(centre).getAdapter().getCount() == 2);
        shadowOf(list(centre)).performItemClick(0);

        HelpCenterTypeActivity category = open(HelpCenterTypeActivity.class, shadowOf(centre).getNextStartedActivity());
        assertEquals("购物指南", ((TextView) category.findViewById(R.id.title)).getText().toString());
        StubServers.waitFor("articles", () -> list(category).getAdapter().getCount() == 4);
        shadowOf(list(category)).performItemClick(0);
        Intent[] article = new Intent[1];
        // The click fetches the article before starting the detail screen, so the intent is
        // polled; the lambda can only write into a final holder, hence the one-element array.
        StubServers.waitFor("article", () -> (article[0] = shadowOf(category).getNextStartedActivity()) != null);
        assertEquals(HelpCenterDetailActivity.class.getName(), article[0].getComponent().getClassName());
        assertTrue(article[0].getStringExtra("content").contains("立即购买"));

        // Index 3 skips the centre and opens the document list directly.
        CYVELIXConfig.INSTANCE.startHelpCenterActivity(host, 3);
        HelpCenterTypeChildActivity documents = open(HelpCenterTypeChildActivity.class, shadowOf(host).getNextStartedActivity());
        StubServers.waitFor("documents", () -> list(documents).getAdapter().getCount() == 6);
        shadowOf(list(documents)).performItemClick(2);
        HelpCenterTypeDetailsActivity post = open(HelpCenterTypeDetailsActivity.class, shadowOf(documents).getNextStartedActivity());
        TextView body = post.findViewById(R.id.post_detail_content);
        // The body arrives after the screen starts, so the test waits for its text before checking
        // the title.
        StubServers.waitFor("document", () -> body.getText().toString().contains("查看物流"));
        assertEquals("如何查询物流信息", ((TextView) post.findViewById(R.id.post_detail_title)).getText().toString());
    }
}
