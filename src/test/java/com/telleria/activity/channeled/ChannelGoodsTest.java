/*
 * Each test begins logged in on the classify tab of ChanneledMainActivity with six class rows
 * loaded. From there one test opens a class list and narrows it with the brand filter, and the
 * other searches the channel goods by name.
 */
package com.telleria.activity.channeled;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.xinyi.wjy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Channel goods by class with the filters, and the channel goods search. */
@RunWith(RobolectricTestRunner.class)
public class ChannelGoodsTest {

    /**
     * Set in setUp to the channel main screen with the classify tab shown.
     */
    private Activity classify;

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
        AppHost.login("13800000001", "123456");
        classify = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ChanneledMainActivity.class));
        Screens.byText(classify.getWindow().getDecorView(), "分类").performClick();
        ViewGroup classes = classify.findViewById(R.id.cls_list_parent);
        // The taps by row index below need all six rows to be present.
        assertTrue(AppHost.waitFor(() -> classes.getChildCount() == 6));
    }

    @After
    public void tearDown() {
        AppHost.closeAll();
    }

    @Test
    public void classListsItsGoodsAndTheBrandFilterNarrowsThem() throws Exception {
        ((ViewGroup) classify.findViewById(R.id.cls_list_parent)).getChildAt(2).performClick();
        // The list activity exposes items, the goods it shows, so counts are checked without
        // reading views.
        ChanneledListActivity list = (ChanneledListActivity) AppHost.next(1000);
        assertEquals("美妆护肤", ((android.widget.TextView) list.findViewById(R.id.title)).getText().toString());
        assertTrue(AppHost.waitFor(() -> list.items.size() == 1));
        assertEquals("玻尿酸补水面膜 10片", list.items.get(0).getName());

        list.findViewById(R.id.filter_btn).performClick();
        GridView brands = list.filterPopup.getContentView().findViewById(R.id.brand_gridview);
        // The brand row is built directly by the adapter's getView instead of taken from the shown
        // grid, and its button is tapped.
        brands.getAdapter().getView(1, null, brands).findViewById(R.id.filter_btn).performClick(); // 国外品牌
        list.filterPopup.getContentView().findViewById(R.id.btn_commit).performClick();
        // Committing the filter reloads the list, which must end empty and show the empty-state
        // text.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(list.getWindow().getDecorView()).contains("暂无商品")));
        assertTrue(list.items.isEmpty());

        list.findViewById(R.id.warehouse_btn).performClick();
        assertEquals(MyChannelListActivity.class, AppHost.next(1000).getClass());
    }

    @Test
    public void searchFindsGoodsByNameOrSaysNoneFound() throws Exception {
        classify.findViewById(R.id.cls_search).performClick();
        ChannelStoreSearchActivity search = (ChannelStoreSearchActivity) AppHost.next(1000);
        EditText key = search.findViewById(R.id.search_key);
        key.setText("咖啡");
        // onEditorAction acts as the keyboard's search key.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppHost.waitFor(() -> search.goods.size() == 1));
        assertEquals(View.VISIBLE, search.searchList.getVisibility());
        assertEquals("云南小粒咖啡豆 500g", search.goods.get(0).getName());
        String coffee = search.goods.get(0).getId();
        // The child right after the header rows is the first result, as the list is at its top.
        View row = search.searchList.getRefreshableView().getChildAt(search.searchList.getRefreshableView().getHeaderViewsCount());
        search.searchList.setRefreshing();  // a pull-down: the list reloads while the row is still shown
        // The row taken before the reload is clicked and must still open the coffee goods by its
        // id.
        row.findViewById(R.id.linear_parent).performClick();
        assertEquals(coffee, AppHost.next(1000).getIntent().getStringExtra("goodsId"));

        key.setText("不存在的商品");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An unknown name leaves no results and brings a toast instead.
        assertTrue(AppHost.waitFor(() -> "没有搜索到相关商品".equals(Screens.toast())));
    }
}
