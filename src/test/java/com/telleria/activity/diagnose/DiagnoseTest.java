/*
 * Runs the online diagnosis reached from the merchant list: the title bar's right button opens the
 * plan screen the first time and the questions afterwards, ten questions are answered, and
 * submitting shows the result screen, which returns to the merchant list. Helpers open the list,
 * wait for the questions to load, tap an option and submit. A second test checks that an
 * incomplete set of answers does not submit and that leaving asks for confirmation.
 */
package com.telleria.activity.diagnose;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telleria.activity.sns.SNSNewMainAcitivty;
import com.telleria.common.AppConfig;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The online diagnosis from the merchant list: plan (first time only), questions, result. */
@RunWith(RobolectricTestRunner.class)
public class DiagnoseTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
        AppConfig.appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AppHost.closeAll();
    }

    private static SNSNewMainAcitivty snsList() {
        return (SNSNewMainAcitivty) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SNSNewMainAcitivty.class));
    }

    private static DiagnoseOnLineActivity questions() throws Exception {
        DiagnoseOnLineActivity online = (DiagnoseOnLineActivity) AppHost.next(1000);
        ListView list = online.findViewById(R.id.diagnose_list);
        // The questions load asynchronously; exactly ten rows means all have arrived.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 10));
        return online;
    }

    /** Taps option `option` of question `row`, as on the row the list shows. */
    private static void answer(DiagnoseOnLineActivity online, int row, int option) {
        ListView list = online.findViewById(R.id.diagnose_list);
        // The options are the question group's children in order, so option is a zero-based index
        // into them.
        View item = list.getAdapter().getView(row, null, list);
        ((ViewGroup) item.findViewById(R.id.diagnose_item_question)).getChildAt(option).performClick();
    }

    private static void submit(DiagnoseOnLineActivity online) {
        ((TitleBar) online.findViewById(R.id.diagnose_title_bar)).getRightBtn().performClick();
    }

    @Test
    public void planQuestionsResultAndBack() throws Exception {
        SNSNewMainAcitivty sns = snsList();
        ((TitleBar) sns.findViewById(R.id.titleBar)).getRightBtn().performClick();
        Activity plan = AppHost.next(1000);
        assertTrue(plan instanceof DiagnosePlanActivity);
        plan.findViewById(R.id.diagnose_sure).performClick();
        assertTrue(plan.isFinishing());
        DiagnoseOnLineActivity online = questions();
        for (int i = 0; i < 10; i++) {
            // Choosing option 1, the second one, on all ten questions gives the result type 平衡型.
            answer(online, i, 1);
        }
        submit(online);
        PosterHintActivity poster = (PosterHintActivity) AppHost.next(3000);
        assertEquals("平衡型", ((TextView) poster.findViewById(R.id.poster_hint_text)).getText().toString());
        poster.findViewById(R.id.poster_hint_sure).performClick();
        // Confirming restarts the merchant list with FLAG_ACTIVITY_SINGLE_TOP, so an instance
        // already on top is reused rather than a new one stacked.
        Intent back = shadowOf(poster).getNextStartedActivity();
        assertEquals(SNSNewMainAcitivty.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);

        // the plan shows only the first time
        ((TitleBar) sns.findViewById(R.id.titleBar)).getRightBtn().performClick();
        // The second press skips the plan and opens the questions.
        assertTrue(AppHost.next(1000) instanceof DiagnoseOnLineActivity);
    }

    @Test
    public void unansweredQuestionsBlockSubmitAndGivingUpAsks() throws Exception {
        DiagnoseOnLineActivity online = (DiagnoseOnLineActivity) AppHost.start(
                new Intent(RuntimeEnvironment.getApplication(), DiagnoseOnLineActivity.class));
        ListView list = online.findViewById(R.id.diagnose_list);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 10));
        answer(online, 0, 0);
        submit(online);
        // With nine questions unanswered, submitting starts nothing, so no activity appears within
        // 500 ms.
        assertNull(AppHost.next(500));
        ((TitleBar) online.findViewById(R.id.diagnose_title_bar)).getLeftBtn().performClick();
        // Leaving from the title bar shows a dialog asking to confirm giving up instead of
        // finishing.
        assertTrue(AppHost.texts(AppHost.dialog().getWindow().getDecorView()).contains("确认放弃诊断？"));
    }
}
