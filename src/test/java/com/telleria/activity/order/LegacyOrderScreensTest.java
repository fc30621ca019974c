/*
 * Opens order screens straight from their intents and checks what each shows or opens. setUp
 * starts the servers and logs in through Orders. tearDown clears the Orders delays and closes
 * every activity, so no screen carries over into the next test. The helpers complete each intent
 * with its target class and shift row numbers past the pull-to-refresh list's header views.
 */
package com.telleria.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telleria.api.UserApi;
import com.telleria.bean.OrderBean;
import com.telleria.bean.StoreOrderManager;
import com.xinyi.wjy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The legacy order screens no menu leads to, started by their intents. */
@RunWith(RobolectricTestRunner.class)
public class LegacyOrderScreensTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
        Orders.login();
    }

    @After
    public void tearDown() {
        Orders.delays(null, null);
        AppHost.closeAll();
    }

    private static Activity start(Class<?> screen, Intent extras) {
        // setClass keeps the caller's extras on the same intent, so each test passes only its
        // extras.
        return AppHost.start(extras.setClass(RuntimeEnvironment.getApplication(), screen));
    }

    private static ListView rows(Activity a, int listId) {
        // The pull-to-refresh wrapper holds the real ListView. Counts and item clicks go to that
        // inner list.
        return ((PullToRefreshListView) a.findViewById(listId)).getRefreshableView();
    }

    private static void click(Activity a, int listId, int row) {
        ListView list = rows(a, listId);
        // Header views come first, so data row 0 sits at getHeaderViewsCount(). With one header,
        // row 0 is position 1.
        int position = list.getHeaderViewsCount() + row;
        // Passes the adapter's row view and item id, as a tap on that row would reach the
        // item-click listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    @Test
    public void theLegacyListShowsOrdersOfATypeAndOpensOne() throws Exception {
        JSONObject order = Orders.create();
        Activity list = start(OrderWJYListActivity.class, new Intent().putExtra("type", "wait_pay"));
        ListView rows = rows(list, R.id.fragment_listview);
        // Waits for at least one data row after the headers.
        assertTrue(AppHost.waitFor(() -> rows.getAdapter().getCount() > rows.getHeaderViewsCount()));
        click(list, R.id.fragment_listview, 0);  // the newest
        Activity detail = AppHost.next(2000);
        assertTrue(detail instanceof OrderWJYDetailActivity);
        String info = ((TextView) detail.findViewById(R.id.order_detail_info)).getText().toString();
        // The detail text opens with the order number line, then the goods line.
        assertTrue(info, info.startsWith("订单号：" + order.get("order_no") + "\n商品：玻尿酸补水面膜 10片"));
    }

    @Test
    public void theLegacyCommentScreenCommentsOnAReceivedOrder() throws Exception {
        // Both Orders delays are set to 0 for this test. tearDown puts them back with nulls.
        Orders.delays(0, 0);
        JSONObject order = Orders.paid();
        Map<String, Object> q = new HashMap<>();
        q.put("order_no", order.get("order_no"));
        AppHost.call(cb -> UserApi.sendRequestToServer("/v1/order/complete", q, cb));
        Orders.list(3);
        // The comment screen takes the OrderBean itself as an extra, found by the order's index in
        // the list Orders.list(3) loaded.
        OrderBean bean = StoreOrderManager.newInstance().getTypedOrder(Orders.index(order.get("order_no")));
        Activity comment = start(OrderComitComment.class, new Intent().putExtra("orderBean", bean));
        assertTrue(AppHost.waitFor(() -> "玻尿酸补水面膜 10片".contentEquals(((TextView) comment.findViewById(R.id.text_name)).getText())));
        comment.findViewById(R.id.radio_one).performClick();
        ((EditText) comment.findViewById(R.id.edit_comment)).setText("老界面评价：很好用");
        // Submits through the title bar button labelled 发表.
        Orders.tap(comment.findViewById(R.id.titleBar), "发表");
        assertTrue(AppHost.waitFor(comment::isFinishing));
    }

    @Test
    public void theLogisticsPageLoadsTheCarriersTracking() {
        Activity page = start(OrderLogisticsComment.class, new Intent().putExtra("postid", "SF1001001").putExtra("logistics_id", "shunfeng"));
        // The tracking page URL is built from the logistics_id and postid extras.
        assertEquals("http://m.kuaidi100.com/index_all.html?type=shunfeng&postid=SF1001001",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webView_logistics)).getLastLoadedUrl());
    }

    @Test
    public void stockAndShopOrderListsOpenTheirDetail() throws Exception {
        Activity shop = start(WeiDianOrderActivity.class, new Intent());
        click(shop, R.id.pull_order, 0);
        Activity detail = AppHost.next(2000);
        assertTrue(detail instanceof WeiDianOrderDetailActivity);
        // With nothing to show, the shop order's detail screen falls back to its no-info text.
        assertEquals("暂无订单信息", ((TextView) detail.findViewById(R.id.order_detail_info)).getText().toString());
        Activity stock = start(StockOrderActivity.class, new Intent());
        // Zero data rows: the item count minus the header views.
        assertEquals(0, rows(stock, R.id.pull_order).getCount() - rows(stock, R.id.pull_order).getHeaderViewsCount());
        // Even with no extras, the stock detail screen shows its title.
        assertTrue(AppHost.texts(start(StockOrderDetailActivity.class, new Intent()).getWindow().getDecorView()).contains("进货订单详情"));
    }
}
