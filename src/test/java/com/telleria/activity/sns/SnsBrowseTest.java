/*
 * Walks the merchant screens: from MainActivity's service entry to the merchant grid, then into
 * one merchant's detail and its two tabs, and finally re-creates that detail from saved state. A
 * second test opens SNSMainActivity by Intent and follows its diagnose entry. No user logs in;
 * setUp starts the servers and sets AppConfig.appContext. Screens fill from the backend
 * asynchronously, so each step waits for a text before reading.
 */
package com.telleria.activity.sns;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.telleria.activity.MainActivity;
import com.telleria.activity.diagnose.DiagnoseOnLineActivity;
import com.telleria.common.AppConfig;
import com.telleria.widget.PagerSlidingTabStrip;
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
import static org.robolectric.Shadows.shadowOf;

/** The merchant list from the home screen, one merchant's detail and its two tabs. */
@RunWith(RobolectricTestRunner.class)
public class SnsBrowseTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
        AppConfig.appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AppHost.closeAll();
    }

    @Test
    public void browseListAndDetailTabs() throws Exception {
        Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rl_sns).performClick();
        SNSNewMainAcitivty list = (SNSNewMainAcitivty) AppHost.next(1000);
        GridView grid = list.gridList.getRefreshableView();
        // The grid must hold exactly two merchants before any click.
        assertTrue(AppHost.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2));
        // Position 1 is the second merchant; grid.getChildAt(1) is its view once the grid has laid
        // out.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        SNSDetailActivity detail = (SNSDetailActivity) AppHost.next(1000);
        TextView name = detail.findViewById(R.id.text_company_name);
        assertTrue(AppHost.waitFor(() -> "康养工作室".equals(name.getText().toString())));
        // A short idle lets the default tab's content bind after the name arrives.
        AppHost.idle(200);
        assertTrue(AppHost.texts(detail.findViewById(R.id.sns_fragement_detail)).contains("社区健康讲座50场"));
        // The strip's first child holds the tab views, so child 1 of it is the second tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.sns_detail_tab)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        AppHost.idle(200);
        // The second tab must show exactly these two texts, compared through the list's string
        // form.
        assertEquals("[慢病管理, 专注中老年健康管理。]", AppHost.texts(detail.findViewById(R.id.sns_fragement_detail)).toString());

        // re-created from its saved state with the tabs' fragments, as after a rotation
        android.os.Bundle saved = new android.os.Bundle();
        // performSaveInstanceState is called reflectively to fill the bundle as the system would
        // before re-creating the activity.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(android.app.Activity.class, detail, "performSaveInstanceState",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.os.Bundle.class, saved));
        // Everything AppHost opened is closed first, so only the re-created instance runs.
        AppHost.closeAll();
        org.robolectric.android.controller.ActivityController<SNSDetailActivity> again =
                org.robolectric.Robolectric.buildActivity(SNSDetailActivity.class, detail.getIntent()).setup(saved);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(again.get().findViewById(R.id.sns_fragement_detail)).contains("社区健康讲座50场")));
        // This instance is driven through its own controller, so the test takes it through pause,
        // stop and destroy itself.
        again.pause().stop().destroy();
    }

    @Test
    public void legacyServiceScreenByIntent() throws Exception {
        SNSMainActivity sns = (SNSMainActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SNSMainActivity.class));
        PagerSlidingTabStrip tabs = sns.findViewById(R.id.sns_main_tab);
        // The tabs come from the backend; the test waits for all three.
        assertTrue(AppHost.waitFor(() -> tabs.getTabs().length == 3));
        assertEquals("[全部, 营养咨询, 健康管理]", Arrays.toString(tabs.getTabs()));
        View pages = sns.findViewById(R.id.sns_fragement_main);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(pages).contains("康养工作室")));
        sns.findViewById(R.id.radio_sns_diagnose_service).performClick();
        AppHost.idle(200);
        ViewGroup shown = (ViewGroup) ((ViewGroup) pages).getChildAt(0); // the fragment's view in its wrapper
        ((ViewGroup) shown.getChildAt(0)).getChildAt(1).performClick();
        // Robolectric records started activities instead of launching them, so the next started
        // Intent names the target.
        assertEquals(DiagnoseOnLineActivity.class.getName(), shadowOf(sns).getNextStartedActivity().getComponent().getClassName());
    }
}
