/*
 * Starts the home screen against the servers that AppHost.startServers starts and checks what it
 * loads: two banner pages, the course texts, four stores and a full-width layout. It then waits
 * for the banner to move on and taps a page, which must open a WebViewActivity on that ad's
 * address.
 */
package com.telleria.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telleria.common.AppConfig;
import com.telleria.common.AppConstants;
import com.xinyi.wjy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page from DepotApi.getHomePage (MainActivity is reached as StartPathTest shows). */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
        // Points the app's static context at this test's Application, since each Robolectric test
        // gets a new one.
        AppConfig.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void homePageShowsBannerLiveCoursesStoresAndOpensAd() throws Exception {
        Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewPager banner = main.findViewById(R.id.vPager_banner);
        assertTrue(AppHost.waitFor(() -> banner.getAdapter() != null));
        assertEquals(2, banner.getAdapter().getCount());
        List<String> texts = AppHost.texts(main.findViewById(R.id.scrollView_main));
        assertTrue(texts.toString(), texts.containsAll(List.of("未开始", "微店开店入门", "社群卖货实战")));
        assertEquals(4, ((ListView) main.findViewById(R.id.lv_store)).getAdapter().getCount());
        // The first child of the content frame is the activity's own layout.
        View screen = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("the page is as wide as the screen", main.getWindow().getDecorView().getWidth(), screen.getWidth());

        // the banner moves on by itself (every 4 s)
        assertTrue(AppHost.waitFor(() -> banner.getCurrentItem() == 1));
        // Child 0 is taken rather than the current item, so the store name read from that page
        // decides which address is expected.
        View page = banner.getChildAt(0);
        String name = ((TextView) page.findViewById(R.id.tv_store_name)).getText().toString();
        page.performClick();
        Activity web = AppHost.next(500);
        assertTrue(web instanceof WebViewActivity);
        String url = shadowOf(((WebViewActivity) web).webView).getLastLoadedUrl();
        // A page named 新人礼包 leads to the newcomer page and any other page to the channel page.
        assertEquals(AppConstants.apiUrl + (name.equals("新人礼包") ? "/act/newcomer.html" : "/act/channel.html"), url);
    }
}
