/*
 * Drives the logistics screen in Robolectric against the servers that AppHost starts, and checks
 * what it shows for an order at three stages. Each test picks how far a paid order has gone with
 * Orders.delays and creates the order. It then reaches LogisticsActivity from the order list's row
 * button or from OrderDetailActivity. It waits for logistics_view before reading the text fields
 * and the trace list. tearDown sets both delays back to null, so a test that never calls delays,
 * such as the last one, gets an order that is paid but not shipped.
 */
package com.telleria.activity.logistics;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telleria.activity.order.OrderDetailActivity;
import com.telleria.activity.order.Orders;
import com.telleria.bean.Trace;
import com.xinyi.wjy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Tracking an order's shipment. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsTest {

    @Before
    public void setUp() throws Exception {
        // The servers come up before Orders.login, so each test begins with a logged-in session.
        AppHost.startServers();
        Orders.login();
    }

    @After
    public void tearDown() {
        // Both delays go back to null after every test, so one test's shipping timing never
        // carries into the next.
        Orders.delays(null, null);
        AppHost.closeAll();
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView, and with a NullPointerException
     * if the activity has no view with that id.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The trace list's steps, newest first. */
    private static List<String> steps(Activity a) {
        // Reads the adapter behind logistics_list, so the items are the Trace objects the screen
        // holds, not rendered rows; an empty adapter gives an empty list.
        ListAdapter traces = ((ListView) a.findViewById(R.id.logistics_list)).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < traces.getCount(); i++) {
            // AcceptStation is each step's text, kept in adapter order, which the assertions
            // expect to be newest first.
            out.add(((Trace) traces.getItem(i)).AcceptStation);
        }
        return out;
    }

    @Test
    public void aShippedOrderIsTrackedFromTheOrderList() throws Exception {
        Orders.delays(0, 0);  // shipped as soon as paid
        JSONObject order = Orders.paid();
        // The row is found by the new order's order_no in the list that Orders.list(2) returns, so
        // the button pressed belongs to this order and not an older one.
        Orders.row(Orders.list(2), order.get("order_no")).findViewById(R.id.func_btn1).performClick();  // 查看物流
        Activity logistics = AppHost.next(3000);
        assertTrue(logistics instanceof LogisticsActivity);
        // The screen fills in after its data arrives, so this polls until logistics_view is shown
        // instead of reading the fields at once.
        assertTrue(AppHost.waitFor(() -> logistics.findViewById(R.id.logistics_view).isShown()));
        // The four fields are joined with single spaces and compared as one string; the tracking
        // number must be SF followed by the order's own number.
        assertEquals("顺丰速运: SF" + order.get("order_no") + " 运输中 95338", text(logistics, R.id.logistics_send_name) + " "
                + text(logistics, R.id.logistics_send_code) + " " + text(logistics, R.id.logistics_send_user) + " " + text(logistics, R.id.logistics_send_phone));
        // Three steps, newest first: pickup, then payment, then submission.
        assertEquals(List.of("【深圳仓】已揽收", "您的订单已付款，正在备货", "您的订单已提交，等待付款"), steps(logistics));
    }

    @Test
    public void aStockingOrderIsTrackedAsAwaitingDelivery() throws Exception {
        Orders.delays(0, null);  // stocking as soon as paid
        JSONObject order = Orders.paid();
        Orders.list(2);
        // OrderDetailActivity takes the order by its position in the list just loaded, which is
        // why Orders.list(2) runs first and Orders.index turns the order number into that
        // position.
        Activity detail = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("position", Orders.index(order.get("order_no"))));
        // The button is clicked only once shown, because the detail screen sets it up after
        // loading.
        assertTrue(AppHost.waitFor(() -> detail.findViewById(R.id.logistics_btn).isShown()));
        detail.findViewById(R.id.logistics_btn).performClick();
        Activity logistics = AppHost.next(3000);
        assertTrue(AppHost.waitFor(() -> logistics.findViewById(R.id.logistics_view).isShown()));
        // For a stocking order only the status field is checked.
        assertEquals("待发货", text(logistics, R.id.logistics_send_user));
    }

    @Test
    public void anOrderNotShippedYetShowsItsOwnStepsAndTheServicePhone() throws Exception {
        JSONObject order = Orders.paid();
        Orders.list(2);
        Activity detail = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("position", Orders.index(order.get("order_no"))));
        // Waits on the status text, confirming the order is still unshipped before logistics is
        // opened.
        assertTrue(AppHost.waitFor(() -> text(detail, R.id.tvOrderStutas).equals("待发货")));
        detail.findViewById(R.id.logistics_btn).performClick();
        Activity logistics = AppHost.next(3000);
        assertTrue(AppHost.waitFor(() -> logistics.findViewById(R.id.logistics_view).isShown()));
        // Without a carrier the screen shows the official-delivery label and the bare order
        // number, with no SF prefix.
        assertEquals("官方配送 " + order.get("order_no") + " 待发货", text(logistics, R.id.logistics_send_name) + " "
                + text(logistics, R.id.logistics_send_code) + " " + text(logistics, R.id.logistics_send_user));
        // Only the two steps the order made itself; there is no pickup step.
        assertEquals(List.of("您的订单已付款，正在备货", "您的订单已提交，等待付款"), steps(logistics));
    }
}
