/*
 * Drives the order detail screen under Robolectric. Each test logs the order tests' user in and
 * gets an order through Orders, then opens OrderDetailActivity in one of two ways: by clicking the
 * order's list row, or by an Intent whose "position" extra is the order's index in
 * StoreOrderManager's typed orders. The Intent route needs Orders.list to have filled those typed
 * orders first. The tests then click through dialogs, follow started activities with AppHost.next,
 * and check texts, finishing state and the backend's order lists.
 */
package com.telleria.activity.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyvelix.utils.SDKPreference;
import com.telleria.bean.OrderBean;
import com.telleria.bean.StoreOrderManager;
import com.telleria.widget.OrderCallDialog;
import com.xinyi.wjy.R;
import com.zaldarix.ui.ZaldaRixActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order's detail, with its countdown, cancelling, the shop's phone and customer service. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    /**
     * Servers come up before Orders.login, which signs in through AppHost and so needs them
     * answering.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
        Orders.login();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, failing ones included, so activities and servers
        // AppHost opened don't reach the next test.
        AppHost.closeAll();
    }

    /** The detail of a listed order, opened as the list's row click opens it. */
    private static OrderDetailActivity open(OrderMannegerActivity list, Object orderNo) throws InterruptedException {
        // The pull-to-refresh widget wraps a ListView, and clicks and header counts go through
        // that inner view.
        ListView rows = list.orderListView.getRefreshableView();
        // Adapter positions count header views first, so the order's index is shifted by them:
        // with one header and the order at index 2, the click goes to position 3.
        int position = rows.getHeaderViewsCount() + Orders.index(orderNo);
        rows.performItemClick(Orders.row(list, orderNo), position, position);
        // The row click starts the detail; the cast fails the test if the next started activity is
        // another screen.
        OrderDetailActivity detail = (OrderDetailActivity) AppHost.next(3000);
        // Returning only once the content layout is shown keeps callers from reading the detail's
        // texts before they are drawn.
        AppHost.waitFor(() -> detail.findViewById(R.id.content_layout).isShown());
        return detail;
    }

    /**
     * Throws if the id is not a TextView or the activity has no such view.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailFromTheListCountsDownAndTheOrderIsCancelled() throws Exception {
        JSONObject order = Orders.create();
        OrderDetailActivity detail = open(Orders.list(1), order.get("order_no"));
        // Status and number are joined with a space so one assertion checks both; a freshly
        // created order reads 待付款.
        assertEquals("待付款 " + order.get("order_no"), text(detail, R.id.tvOrderStutas) + " " + text(detail, R.id.tvOrderNumber));
        // The pattern accepts 29:50 to 29:59 and 30:00, so the countdown must be read within about
        // ten seconds of creation.
        assertTrue(AppHost.waitFor(() -> text(detail, R.id.tvOrderPayTime).matches("剩余支付时间 (29:5\\d|30:00)")));

        // On an unpaid order this button cancels after an AlertDialog confirmation; Orders.alert
        // waits for that dialog to show.
        detail.findViewById(R.id.order_func_btn).performClick();
        Orders.alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity cancelled = AppHost.next(3000);
        assertTrue(cancelled instanceof CancelOrderActivity);
        // Confirming replaces the detail with CancelOrderActivity, so the detail is already
        // finishing when the next activity is seen.
        assertTrue(detail.isFinishing());
        cancelled.findViewById(R.id.confirm_btn).performClick();
        assertTrue(cancelled.isFinishing());
        // After the cancel screen closes, the backend must list the order under "cancel".
        assertTrue(Orders.listed("cancel", order.get("order_no")));
    }

    @Test
    public void customerServiceOpensTheHelpDeskChat() throws Exception {
        // The message names the precondition: the chat SDK's login flag must be set before the
        // customer service button can open a chat.
        assertTrue("chat user set up at login", AppHost.waitFor(() -> SDKPreference.isLoginSuccess(RuntimeEnvironment.getApplication())));
        JSONObject order = Orders.create();
        // Loading the list fills the typed orders that the position extra indexes into.
        Orders.list(1);
        Activity detail = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("position", Orders.index(order.get("order_no"))));
        detail.findViewById(R.id.customer_service_btn).performClick();
        Activity chat = AppHost.next(3000);
        assertTrue(chat instanceof ZaldaRixActivity);
        // The agent name shows only once an agent has taken the chat, so the test waits for it.
        assertTrue("an agent takes the chat", AppHost.waitFor(() -> text(chat, R.id.textview_agent_name).equals("客服小美")));
    }

    @Test
    public void aPickupOrderCallsTheShop() throws Exception {
        Orders.list(1);
        // get() fails the test if the unpaid tab holds no in-store pickup order.
        OrderBean pickup = StoreOrderManager.newInstance().getTypedOrders().stream().filter(OrderBean::isSinceTheLift).findFirst().get();
        Activity detail = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("position", Orders.index(pickup.getOrderNo())));
        // A pickup order shows its pickup deadline on this line instead of a countdown; the
        // pattern allows 2 or 3 days.
        assertTrue(AppHost.waitFor(() -> text(detail, R.id.tvOrderPayTime).matches("请在[23]天内到店自提")));
        detail.findViewById(R.id.arayacakLayout).performClick();
        // Clicking the pickup area opens an OrderCallDialog; the cast fails if the latest dialog
        // is any other kind.
        OrderCallDialog call = (OrderCallDialog) ShadowDialog.getLatestDialog();
        call.findViewById(R.id.ivCallPhone).performClick();
        // Robolectric records the dial Intent instead of launching it, so the test reads back its
        // tel: URI with the shop's number.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13800000000", dial.getDataString());
    }
}
