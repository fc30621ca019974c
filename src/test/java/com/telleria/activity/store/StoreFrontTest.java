/*
 * Walks the store front and the screens it opens: zones, the login-gated depot button, category
 * goods with filters, search, the trial centre through the "more" dialog, and a deep link into a
 * goods detail. Each test opens a screen, taps, and takes the next started activity from the
 * harness. Goods lists are read through their inner ListView. There, position 0 is a leading row,
 * so a count of 2 means one goods and a click on position 1 opens it.
 */
package com.telleria.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.allenliu.badgeview.BadgeView;
import com.telleria.activity.MainActivity;
import com.telleria.activity.WebViewActivity;
import com.telleria.bean.User;
import com.telleria.activity.mycenter.LoginTrinityActivity;
import com.xinyi.wjy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store front, a category's goods with filters, search, the trial centre; the goods deep link. */
@RunWith(RobolectricTestRunner.class)
public class StoreFrontTest extends StoreScreens {

    /**
     * Unwraps a pull-to-refresh list to the ListView that counts and clicks act on.
     */
    private static ListView rows(com.handmark.pulltorefresh.library.PullToRefreshListView list) {
        return list.getRefreshableView();
    }

    @Test
    public void browseStoreFrontZones() throws Exception {
        // The store front is reached from the main screen's store entry.
        open(MainActivity.class).findViewById(R.id.rl_store).performClick();
        StoreMainActivity store = next(StoreMainActivity.class);
        LinearLayout zones = store.findViewById(R.id.zone_layout);
        // Two zones load, each with a title and its entries, five texts in all.
        assertTrue(AppHost.waitFor(() -> zones.getChildCount() == 2));
        assertEquals("[今日推荐, 咖啡节, 面膜承销, 产地直供, 阿克苏苹果]", AppHost.texts(zones).toString());
        LinearLayout today = zones.getChildAt(0).findViewById(R.id.content_layout);
        today.getChildAt(1).performClick(); // an underwriting zone opens nothing here
        // Nothing starts within 200 ms of that tap.
        assertNull(AppHost.next(200));
        today.getChildAt(0).performClick();
        assertEquals("101", next(StoreDetailActivity.class).getIntent().getStringExtra("goodsId"));
        store.findViewById(R.id.support_layout).performClick();
        // Support opens a web page whose URL ends in the help path.
        assertTrue(next(WebViewActivity.class).getIntent().getStringExtra("url").endsWith("/act/customerHelp/supporting.html"));
    }

    @Test
    public void warehouseNeedsLogin() throws Exception {
        User.newItence().logout();
        StoreMainActivity store = open(StoreMainActivity.class);
        store.findViewById(R.id.warehouse_btn).performClick();
        next(LoginTrinityActivity.class);
        AppHost.login("13800000001", "123456");
        resume(store); // now with the depot's count as a badge on the button
        // BadgeView keeps bound views in a static map, read here to see when the depot button gets
        // its badge.
        Map<?, ?> badges = ReflectionHelpers.getStaticField(BadgeView.class, "BOUND");
        assertTrue(AppHost.waitFor(() -> badges.containsKey(store.warehouseBtn)));
        store.findViewById(R.id.warehouse_btn).performClick();
        next(StoreDepotActivity.class);
    }

    @Test
    public void categoryGoodsWithBrandAndOrderFilters() throws Exception {
        StoreMainActivity store = open(StoreMainActivity.class);
        // Grid item 0 is the first category; its list title is checked below.
        shadowOf((GridView) store.findViewById(R.id.module_gridview)).performItemClick(0);
        CosmeticActivity list = next(CosmeticActivity.class);
        assertTrue(AppHost.waitFor(() -> rows(list.listView).getCount() == 2));
        assertEquals("食品饮料", AppHost.texts(list.findViewById(R.id.title)).get(0));
        shadowOf(rows(list.listView)).performItemClick(1);
        assertEquals("101", next(StoreDetailActivity.class).getIntent().getStringExtra("goodsId"));

        // The filter asks for domestic brands at the lowest price and returns to the list, which
        // reloads.
        resume(list);
        list.findViewById(R.id.filter_btn).performClick();
        CosmeticFilterActivity filter = next(CosmeticFilterActivity.class);
        filter.findViewById(R.id.filite_domestic_brands).performClick();
        filter.findViewById(R.id.filite_lowest_price).performClick();
        filter.findViewById(R.id.filite_ok).performClick();
        back(filter, list);
        // No goods match, so the empty text shows.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(list.loadingFailLayout).contains("暂无商品")));
        assertEquals(1, rows(list.listView).getCount()); // the coffee is a foreign brand
    }

    @Test
    public void searchGoods() throws Exception {
        open(StoreMainActivity.class).findViewById(R.id.search_btn).performClick();
        StoreSearchActivity search = next(StoreSearchActivity.class);
        search.searchKey.setText("不存在的商品");
        // Search runs on the keyboard's search action, not a button.
        search.searchKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A term with no match gives a toast instead of rows.
        assertTrue(AppHost.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast())));
        search.searchKey.setText("咖啡");
        search.searchKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppHost.waitFor(() -> rows(search.searchList).getCount() == 2));
        shadowOf(rows(search.searchList)).performItemClick(1);
        assertEquals("101", next(StoreDetailActivity.class).getIntent().getStringExtra("goodsId"));
    }

    @Test
    public void trialCentreFromMoreDialog() throws Exception {
        StoreMainActivity store = open(StoreMainActivity.class);
        // Grid item 5 opens a dialog of more entries, whose item 6 is the trial centre.
        shadowOf((GridView) store.findViewById(R.id.module_gridview)).performItemClick(5);
        shadowOf((GridView) AppHost.dialog().findViewById(R.id.gridview)).performItemClick(6);
        TrialCenterActivity trial = next(TrialCenterActivity.class);
        // Three rows are two trial goods after the leading row.
        assertTrue(AppHost.waitFor(() -> rows(trial.listView).getCount() == 3));
        shadowOf(rows(trial.listView)).performItemClick(1);
        StoreDetailActivity detail = next(StoreDetailActivity.class);
        assertTrue(AppHost.waitFor(() -> detail.detail != null));
        // A trial goods detail offers the try button.
        assertTrue(AppHost.texts(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("深海鱼油软胶囊 100粒", "立即试用")));
    }

    @Test
    public void goodsDeepLinkAndGoodsOffTheShelf() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("weijuyuan://goodsDetail/103"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The link is resolved through the package manager and given an explicit component, so the
        // start goes to the activity declaring that scheme.
        link.setComponent(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).getComponentInfo().getComponentName());
        AppHost.start(link);
        StoreDetailActivity detail = next(StoreDetailActivity.class);
        // The id in the link's path reaches the detail, which loads goods 103.
        assertTrue(AppHost.waitFor(() -> detail.detail != null && detail.detail.getId() == 103));

        // An off-shelf goods finishes its detail screen and raises a toast.
        Activity gone = open(StoreDetailActivity.class, "goodsId", "108");
        assertTrue(AppHost.waitFor(gone::isFinishing));
        assertEquals("该商品已下架", ShadowToast.getTextOfLatestToast());
    }
}
