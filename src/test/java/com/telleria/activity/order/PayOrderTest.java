/*
 * Checks how the pay popup settles an order in four cases. Three end in payment or an attempt: the
 * wallet from the list, a Ping++ channel whose answer is a failure, and a checkout where the
 * balance deduction leaves nothing to pay. The fourth refuses an order already cancelled on the
 * backend. Each test creates an order through Orders, reaches a payController view from the list,
 * the detail or PayingOrderActivity, and clicks its rows. It then checks the screen, toasts, the
 * wallet balance from Orders.wallet and the backend's order lists. Amounts assume the created
 * order totals 79, shipping included.
 */
package com.telleria.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telleria.activity.store.PayingOrderActivity;
import com.telleria.api.ApiRequest;
import com.telleria.api.UserApi;
import com.telleria.bean.StoreOrderManager;
import com.xinyi.wjy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order by the wallet, by Ping++ (which answers unpaid) and with nothing left to pay. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServers();
        Orders.login();
    }

    @After
    public void tearDown() {
        AppHost.closeAll();
    }

    @Test
    public void payByWalletFromTheOrderList() throws Exception {
        JSONObject order = Orders.create();
        // The balance is read before paying so the payment can be checked as a difference.
        double wallet = Orders.wallet();
        OrderMannegerActivity list = Orders.list(1);
        // On an unpaid row the second button is 去支付, which attaches the pay popup held by the
        // list's payController.
        Orders.row(list, order.get("order_no")).findViewById(R.id.func_btn2).performClick();
        View pay = list.payController.getView();
        assertTrue("pay popup", AppHost.waitFor(pay::isAttachedToWindow));
        // the wallet row can be chosen once the balance has come and covers the total
        TextView walletName = pay.findViewById(R.id.weiyuanName);
        assertTrue(AppHost.waitFor(() -> "微元支付".contentEquals(walletName.getText())));
        pay.findViewById(R.id.payWeiyuan).performClick();
        pay.findViewById(R.id.payLayout).performClick();
        // paid: the list switches to the orders to receive, where the order waits for delivery
        assertTrue(AppHost.waitFor(() -> StoreOrderManager.newInstance().getCurrentType() == 2
                && StoreOrderManager.newInstance().getTypedOrders().stream().anyMatch(o -> o.getOrderNo().equals(order.getString("order_no")))));
        // Paid but not yet shipped, the order shows 待发货 on the receive tab.
        assertEquals("待发货", ((TextView) Orders.row(list, order.get("order_no")).findViewById(R.id.order_tag)).getText().toString());
        // The wallet must drop by exactly 79; the 0.001 tolerance absorbs floating-point rounding.
        assertEquals(wallet - 79, Orders.wallet(), 0.001);
        // the detail's 实付款 is what was paid
        Activity detail = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("position", Orders.index(order.getString("order_no"))));
        ViewGroup prices = detail.findViewById(R.id.price_detail_content);
        // The price rows fill in later, so the wait checks the last row's texts: the paid-amount
        // label and 79 formatted as ¥79.00.
        assertTrue(AppHost.waitFor(() -> prices.getChildCount() > 0
                && AppHost.texts(prices.getChildAt(prices.getChildCount() - 1)).equals(List.of("实付款（含运费）", "¥79.00"))));
    }

    @Test
    public void pingppAnswersUnpaidAndTheOrderStaysToPay() throws Exception {
        JSONObject order = Orders.create();
        // The list load fills the typed orders that the position extra below indexes into.
        Orders.list(1);
        Activity detail = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("position", Orders.index(order.get("order_no"))));
        View payBtn = detail.findViewById(R.id.func_btn);
        // The detail's main button reads 去支付 only once the unpaid order has loaded.
        assertTrue(AppHost.waitFor(() -> "去支付".contentEquals(((TextView) payBtn).getText())));
        payBtn.performClick();
        View pay = ((OrderDetailActivity) detail).payController.getView();
        assertTrue("pay popup", AppHost.waitFor(pay::isAttachedToWindow));
        pay.findViewById(R.id.payLayout).performClick();  // Alipay, the preset channel
        // Ping++ reports through the log tag "TAG", and a message starting with "fail," shows its
        // answer came back.
        assertTrue("Ping++ answered", AppHost.waitFor(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.startsWith("fail,"))));
        // A short idle lets any toast or popup dismissal caused by that answer run before the test
        // checks that none happened.
        AppHost.idle(300);
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue("the pay choice stays open", pay.isAttachedToWindow());
        // The backend must still list the order as wait_pay.
        assertTrue("still to pay", Orders.listed("wait_pay", order.get("order_no")));
    }

    @Test
    public void nothingLeftToPayIsConfirmedAsPaid() throws Exception {
        JSONObject order = Orders.create();
        // The parent id is the order id that wallet deduction and payment are made against.
        String parent = order.getString("parent");
        // the checkout's balance deduction covers the whole order (as CreateOrderResultListener asks for it)
        JSONObject d = AppHost.call(cb -> ApiRequest.walletPayDeductionValitate(parent, order.getDoubleValue("money"), 0, 0, cb)).getJSONObject("data");
        // The extras are a deadline 1800 seconds (30 minutes) from now in epoch seconds, plus the
        // totals from the deduction reply.
        Activity paying = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PayingOrderActivity.class)
                .putExtra("cancel_time", System.currentTimeMillis() / 1000 + 1800).putExtra("total_price", d.getDoubleValue("total_price"))
                .putExtra("total_fee", d.getDoubleValue("total_fee")).putExtra("discount", d.getDoubleValue("discount")));
        AppHost.idle(300);
        View pay = ((PayingOrderActivity) paying).payController.getView();
        // With nothing left to pay, the popup's total field reads 确认订单 instead of an amount.
        assertEquals("确认订单", ((TextView) pay.findViewById(R.id.total_money)).getText().toString());
        pay.findViewById(R.id.payLayout).performClick();
        Activity next = AppHost.next(5000);
        assertTrue(next instanceof OrderMannegerActivity);
        // getIntExtra defaults to 0, so a missing orderType also fails the check for tab 2.
        assertEquals(2, next.getIntent().getIntExtra("orderType", 0));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The backend must list the order under receipt_goods.
        assertTrue(Orders.listed("receipt_goods", order.get("order_no")));
    }

    @Test
    public void anOrderCancelledMeanwhileIsNotPaid() throws Exception {
        JSONObject order = Orders.create();
        OrderMannegerActivity list = Orders.list(1);
        Map<String, Object> q = new HashMap<>();
        q.put("order_no", order.get("order_no"));
        // The cancel goes straight to the backend after the list loaded, so the row still shows
        // the order as unpaid.
        AppHost.call(cb -> UserApi.sendRequestToServer("/v1/order/cancel", q, cb));
        Orders.row(list, order.get("order_no")).findViewById(R.id.func_btn2).performClick();
        // Pressing pay then brings an 订单已过期 alert, and the pay popup must not attach.
        assertEquals("订单已过期", shadowOf(Orders.alert()).getMessage().toString());
        assertFalse(list.payController.getView().isAttachedToWindow());
    }
}
