/*
 * Exercises the order list's tabs and row buttons against the backend. Orders.list clears
 * StoreOrderManager and loads a tab, Orders.row builds a row through the list's own adapter, and
 * each check joins the row's tag and button texts with spaces. StoreOrderManager.newInstance() is
 * the shared state the tests poll for the current type and typed orders, so every read reflects
 * the tab the list last loaded. Stocking and shipping delays go through system properties via
 * Orders.delays, and tearDown clears them.
 */
package com.telleria.activity.order;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telleria.activity.MainActivity;
import com.telleria.bean.OrderBean;
import com.telleria.bean.StoreOrderManager;
import com.telleria.widget.OrderCallDialog;
import com.xinyi.wjy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My orders by status, with cancel, confirm receipt and pickup info. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
        Orders.login();
    }

    @After
    public void tearDown() {
        // Clearing both delays restores the backend's own timings for later tests, even when this
        // test set them and then failed.
        Orders.delays(null, null);
        AppHost.closeAll();
    }

    /**
     * Reads from a row the adapter bound, not one laid out on screen.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Only the currently typed orders count, so this means listed on the tab last loaded;
     * String.valueOf lets a numeric JSON value match the string order number.
     */
    private static boolean shown(Object orderNo) {
        return StoreOrderManager.newInstance().getTypedOrders().stream().anyMatch(o -> o.getOrderNo().equals(String.valueOf(orderNo)));
    }

    @Test
    public void tabsListOrdersByStatusAndAnUnpaidOneIsCancelled() throws Exception {
        // One unpaid and one paid order, so the tab 0 list shows a row of each status.
        JSONObject unpaid = Orders.create(), paid = Orders.paid();
        OrderMannegerActivity list = Orders.list(0);
        View row = Orders.row(list, unpaid.get("order_no"));
        // An unpaid row offers cancel and pay; a paid order waiting to ship offers logistics in
        // its first button.
        assertEquals("待付款 取消订单 去支付", text(row, R.id.order_tag) + " " + text(row, R.id.func_btn1) + " " + text(row, R.id.func_btn2));
        row = Orders.row(list, paid.get("order_no"));
        assertEquals("待发货 查看物流", text(row, R.id.order_tag) + " " + text(row, R.id.func_btn1));

        Orders.tap(list.findViewById(R.id.order_strip_tab), "待付款");
        // The wait needs both the switch to type 1 and a loaded page before every order is checked
        // as wait_pay.
        AppHost.waitFor(() -> StoreOrderManager.newInstance().getCurrentType() == 1 && !StoreOrderManager.newInstance().getTypedOrders().isEmpty());
        assertTrue(StoreOrderManager.newInstance().getTypedOrders().stream().allMatch(o -> o.getStatus().equals("wait_pay")));
        // On an unpaid row the first button cancels after an AlertDialog confirmation.
        Orders.row(list, unpaid.get("order_no")).findViewById(R.id.func_btn1).performClick();
        AlertDialog dialog = Orders.alert();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The row must leave the typed orders, and the backend's list for the empty type must no
        // longer hold the order.
        assertTrue(AppHost.waitFor(() -> !shown(unpaid.get("order_no"))));
        assertFalse(Orders.listed("", unpaid.get("order_no")));
        // two reloads in flight, as a cancel's and a tab tap's: each first page replaces the list
        StoreOrderManager.newInstance().queryUpdateOrder();
        StoreOrderManager.newInstance().queryUpdateOrder();
        AppHost.idle(1500);
        long rows = StoreOrderManager.newInstance().getTypedOrders().size();
        assertTrue(rows > 0);
        // Comparing distinct order numbers with the row count catches any order listed twice by
        // the overlapping reloads.
        assertEquals(rows, StoreOrderManager.newInstance().getTypedOrders().stream().map(OrderBean::getOrderNo).distinct().count());

        ((ViewGroup) list.findViewById(R.id.titleBar)).getChildAt(0).performClick();  // home
        // The home button must start MainActivity.
        assertTrue(AppHost.next(3000) instanceof MainActivity);
    }

    @Test
    public void confirmingReceiptOfAShippedOrderMovesItToDone() throws Exception {
        Orders.delays(0, 0);  // shipped as soon as paid
        JSONObject order = Orders.paid();
        // Tab 2 holds orders to receive; with zero delays the paid order is already shipped, so
        // its row offers 确认收货.
        OrderMannegerActivity list = Orders.list(2);
        View row = Orders.row(list, order.get("order_no"));
        assertEquals("待收货 查看物流 确认收货", text(row, R.id.order_tag) + " " + text(row, R.id.func_btn1) + " " + text(row, R.id.func_btn2));
        row.findViewById(R.id.func_btn2).performClick();
        // Confirming receipt moves the order off tab 2, and the 已完成 tab must then list it with
        // only an evaluation button.
        assertTrue(AppHost.waitFor(() -> !shown(order.get("order_no"))));
        Orders.tap(list.findViewById(R.id.order_strip_tab), "已完成");
        assertTrue(AppHost.waitFor(() -> shown(order.get("order_no"))));
        row = Orders.row(list, order.get("order_no"));
        assertEquals("已完成 评价", text(row, R.id.order_tag) + " " + text(row, R.id.func_btn1));
    }

    @Test
    public void anInStorePickupOrderShowsThePickupInfo() throws Exception {
        OrderMannegerActivity list = Orders.list(1);
        // get() fails the test if the unpaid tab holds no pickup order.
        OrderBean pickup = StoreOrderManager.newInstance().getTypedOrders().stream().filter(OrderBean::isSinceTheLift).findFirst().get();
        View row = Orders.row(list, pickup.getOrderNo());
        assertEquals("自提信息", text(row, R.id.func_btn2));
        // On a pickup row the second button reads 自提信息 and opens an OrderCallDialog, which must be
        // showing.
        row.findViewById(R.id.func_btn2).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof OrderCallDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
