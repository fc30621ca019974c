/*
 * Starts store screens directly by their intents, without navigating to them, and checks what each
 * loads and returns. The screens covered are classification and trial lists, comments by level, a
 * side chooser, SKU choice, the info page and price comparison. The last test syncs a checked
 * depot goods to an external shop, passing an authorization page whose redirect is fed back to the
 * WebView client. Shared state with other tests is the stored depot, so the goods added there is
 * deleted at the end.
 */
package com.telleria.activity.store;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.telleria.bean.ClassityBean;
import com.telleria.bean.NormsBean;
import com.telleria.bean.Warehouse;
import com.xinyi.wjy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store screens nothing opens any more (the legacy classification and goods screens), each started by its intent. */
@RunWith(RobolectricTestRunner.class)
public class LegacyStoreScreensTest extends StoreScreens {

    /**
     * Collects every text shown in an activity's window.
     */
    private static List<String> texts(Activity a) {
        return AppHost.texts(a.getWindow().getDecorView());
    }

    @Test
    public void classifyTrialAndCategoryGoods() throws Exception {
        StoreClassifyActivity classify = open(StoreClassifyActivity.class);
        assertTrue(AppHost.waitFor(() -> texts(classify).containsAll(List.of("试用中心", "美妆护肤", "面膜")))); // a top category shows with its children
        // The first child of the classification layout is the trial group, and its first child is
        // the grid of its entries.
        ViewGroup tryGroup = (ViewGroup) ((ViewGroup) classify.findViewById(R.id.base_classify_layout)).getChildAt(0);
        shadowOf((GridView) tryGroup.getChildAt(0)).performItemClick(0);
        StoreChildTryListActivity trial = next(StoreChildTryListActivity.class);
        assertTrue(AppHost.waitFor(() -> texts(trial).containsAll(List.of("深海鱼油软胶囊 100粒", "新疆阿克苏冰糖心苹果 5kg"))));

        // The category is passed as a ClassityBean extra rather than chosen on screen.
        StoreChildClassActivity goods = open(StoreChildClassActivity.class, "ClassityBean", new ClassityBean("0,10", "食品饮料"));
        ListView rows = goods.pullListView.getRefreshableView();
        assertTrue(AppHost.waitFor(() -> rows.getCount() == 2 && texts(goods).contains("销量:230"))); // pieces sold, not the turnover
        // Position 1 is the first goods, opening detail 101.
        shadowOf(rows).performItemClick(1);
        assertEquals("101", next(StoreDetailActivity.class).getIntent().getStringExtra("goodsId"));
    }

    @Test
    public void commentsByLevelAndSideChooser() throws Exception {
        StoreCommentActivity comments = open(StoreCommentActivity.class, "id", 101);
        assertTrue(AppHost.waitFor(() -> texts(comments).contains("香味很浓，回购了。")));
        // The middle-level comment tab has no comments for this goods.
        comments.findViewById(R.id.text_comment_center).performClick();
        assertTrue(AppHost.waitFor(() -> texts(comments).contains("暂无评价")));

        CosmeticSideActivity side = open(CosmeticSideActivity.class);
        // Tapping an item returns 5 in the "url" extra and finishes the chooser.
        side.findViewById(R.id.item_cosmetic).performClick();
        assertEquals(5, shadowOf(side).getResultIntent().getIntExtra("url", 0));
        assertTrue(side.isFinishing());
    }

    @Test
    public void normsInfoAndPriceComparison() throws Exception {
        StoreNormsActivity norms = open(StoreNormsActivity.class, "id", 101);
        ListView normRows = norms.findViewById(R.id.listview);
        assertTrue(AppHost.waitFor(() -> normRows.getAdapter() != null && normRows.getAdapter().getCount() == 2));
        // Choosing row 1 returns its NormsBean as the result.
        shadowOf(normRows).performItemClick(1);
        assertEquals("深度烘焙", ((NormsBean) shadowOf(norms).getResultIntent().getSerializableExtra("normBean")).goods_sku_name);

        // The info page loads its HTML as data into the WebView.
        WebView page = open(StoreInfoActivity.class, "goods_id", 101).findViewById(R.id.webview);
        assertTrue(AppHost.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("高海拔阿拉比卡"));

        // The parity screen needs both the goods id and the SKU id and shows four price tiers.
        StoreFXParityActivity parity = open(StoreFXParityActivity.class, "goods_id", 103, "sku_id", 1031);
        assertTrue(AppHost.waitFor(() -> texts(parity).containsAll(List.of("市场价  ￥129", "建议零售价  ￥99", "平台价  ￥79", "承销价  ￥60"))));
    }

    @Test
    public void syncCheckedDepotGoodsToWeidianAfterAuthorizing() throws Exception {
        AppHost.login("13800000001", "123456");
        StoreDetailActivity detail = open(StoreDetailActivity.class, "goodsId", "105");
        assertTrue(AppHost.waitFor(() -> detail.detail != null));
        detail.findViewById(R.id.btn_join_depot).performClick();
        // Waits on != VISIBLE rather than GONE, so either way of hiding the button counts.
        assertTrue(AppHost.waitFor(() -> detail.joinDepotButton.getVisibility() != View.VISIBLE));

        StoreSyncVStoreActivity sync = open(StoreSyncVStoreActivity.class);
        ListView rows = sync.depotListView.getRefreshableView();
        assertTrue(AppHost.waitFor(() -> texts(sync).contains("舟山冷冻带鱼段 1kg")));
        ((CheckBox) rows.getChildAt(1).findViewById(R.id.checkbox)).setChecked(true);
        // Checking one row's box adds exactly one goods to the set to sync.
        assertEquals(1, sync.checkedDepots.size());
        // With no authorization yet, the sync button opens the authorization page.
        sync.findViewById(R.id.btn_order).performClick();
        StoreVAccreditAcitivty accredit = next(StoreVAccreditAcitivty.class);
        WebView web = accredit.findViewById(R.id.web_c_accredit);
        // the shop owner signs in on the authorization page, which sends the page on to the redirect
        HttpURLConnection form = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl() + "&account=13800000001&password=123456").openConnection();
        // Redirects are not followed, so the Location header of the sign-in response can be read;
        // reading a header makes the connection.
        form.setInstanceFollowRedirects(false);
        String redirect = form.getHeaderField("Location");
        // The redirect is handed to the page's WebView client as if the page had navigated there,
        // which finishes the authorization screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect);
        assertTrue(AppHost.waitFor(accredit::isFinishing));
        back(accredit, sync);
        // Back on the sync screen, one goods is reported synced.
        assertTrue(AppHost.waitFor(() -> sync.successCount == 1));
        // The server's static item map is read by reflection; the loop keeps its last value, the
        // item just added.
        java.lang.reflect.Field items = weidian.WeidianServer.class.getDeclaredField("items");
        items.setAccessible(true);
        com.alibaba.fastjson.JSONObject item = null;
        for (Object added : ((java.util.Map<?, ?>) items.get(null)).values()) item = (com.alibaba.fastjson.JSONObject) added;
        assertEquals("85.00", item.getString("price")); // published at the goods' own price
        // The SKU price is written with one decimal, unlike the item's two.
        assertEquals("85.0", item.getJSONArray("skus").getJSONObject(0).getString("price"));
        // Removes goods 105 from the stored depot so other tests do not see it.
        Warehouse.newInstance().deleteDepotBean(List.of(105));
    }
}
