/*
 * Tests undoing a paid order from its detail screen. The detail helper loads tab 2 to fill the
 * typed orders, opens OrderDetailActivity by the order's index and waits for an expected status.
 * Orders.delays decides whether the backend has stocked the order. A stocked order goes through
 * UndoOrderConfirmActivity, where the user picks a refund rate and a reason. An unstocked one goes
 * straight to CancelOrderActivity with a full refund. tearDown clears the delays.
 */
package com.telleria.activity.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.xinyi.wjy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Applying to undo a paid order, with a refund rate and a reason. */
@RunWith(RobolectricTestRunner.class)
public class UndoOrderTest {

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

    private static Activity detail(JSONObject order, String status) throws InterruptedException {
        Orders.list(2);
        Activity detail = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("position", Orders.index(order.get("order_no"))));
        // Waiting for this exact status fails early if the backend stocked or shipped the order on
        // other timings than the test expects.
        assertTrue(AppHost.waitFor(() -> ((TextView) detail.findViewById(R.id.tvOrderStutas)).getText().toString().equals(status)));
        return detail;
    }

    @Test
    public void aStockingOrderIsUndoneWithAReason() throws Exception {
        Orders.delays(0, null);  // stocked as soon as paid
        JSONObject order = Orders.paid();
        double before = Orders.wallet();
        Activity detail = detail(order, "待发货");
        // On a 待发货 order the function button asks for confirmation in an AlertDialog before the
        // undo screen opens.
        detail.findViewById(R.id.order_func_btn).performClick();
        Orders.alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        UndoOrderConfirmActivity undo = (UndoOrderConfirmActivity) AppHost.next(3000);
        RadioGroup rates = undo.findViewById(R.id.radioGroup_parent);
        // The two refund rates arrive from the backend, so the wait is for both radio buttons.
        assertTrue(AppHost.waitFor(() -> rates.getChildCount() == 2));
        assertEquals("退还货款的90% 退还货款的95%", ((TextView) rates.getChildAt(0)).getText() + " " + ((TextView) rates.getChildAt(1)).getText());

        // Submitting with no rate chosen must only toast a request to choose one.
        Orders.tap(undo.findViewById(R.id.titleBar), "提交");
        assertEquals("请选择撤单方式", ShadowToast.getTextOfLatestToast());
        rates.getChildAt(1).performClick();
        ((EditText) undo.findViewById(R.id.edit_msg)).setText("不想要了");
        Orders.tap(undo.findViewById(R.id.titleBar), "提交");
        // With a rate chosen but the short reason 不想要了, the submit is refused with a request for a
        // reason.
        assertEquals("请填写撤单原因", ShadowToast.getTextOfLatestToast());
        ((EditText) undo.findViewById(R.id.edit_msg)).setText("不想要了，买错了规格，请退款");
        Orders.tap(undo.findViewById(R.id.titleBar), "提交");
        // The third submit, with a longer reason, must show its confirmation text somewhere in the
        // window.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(undo.getWindow().getDecorView()).contains("撤单申请已提交，请等待审核")));
        assertTrue(Orders.listed("cancel", order.get("order_no")));
        assertEquals(before + 75.05, Orders.wallet(), 0.001);  // 95% of 79 back
        // The detail underneath must reload to 已完成.
        assertTrue(AppHost.waitFor(() -> ((TextView) detail.findViewById(R.id.tvOrderStutas)).getText().toString().equals("已完成")));
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.label_layout)).getChildCount());  // the reload draws its SKU label once
    }

    @Test
    public void aPaidOrderNotYetStockedIsCancelledWithItsPaymentRefunded() throws Exception {
        // No delays are set, so the backend's own stocking timing applies and the order is still
        // unstocked when the detail opens.
        JSONObject order = Orders.paid();
        double before = Orders.wallet();
        Activity detail = detail(order, "待发货");
        detail.findViewById(R.id.order_func_btn).performClick();
        Orders.alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.next(3000) instanceof CancelOrderActivity);
        // The whole 79 must return to the wallet.
        assertEquals(before + 79, Orders.wallet(), 0.001);
    }
}
