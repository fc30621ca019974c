package com.telleria.activity.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.api.ApiRequest;
import com.telleria.api.DepotApi;
import com.telleria.api.UserApi;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.Order;
import com.telleria.bean.OrderBean;
import com.telleria.bean.StoreOrderManager;
import com.telleria.bean.User;
import com.telleria.common.AppConfig;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;

/**
 * The order tests' own data: the seeded user 13800000036 (wallet 1000), orders placed through the
 * app's StoreOrderManager (DepotApi.fastCreateOrder) and paid from the wallet through the app's own
 * calls, the order list's rows, and the stand-in's stocking/shipping delays (system properties backend.stockAfter / backend.shipAfter).
 */
public final class Orders {

    private Orders() {
    }

    /** Logs the order tests' user in (after any user an earlier test left logged in); the app context set as GuideActivity sets it. */
    public static void login() throws InterruptedException {
        AppConfig.appContext = RuntimeEnvironment.getApplication();
        if (User.isLogin()) {
            User.newItence().logout();
        }
        AppHost.login("13800000036", "123456");
    }

    /** One 面膜 ordered through StoreOrderManager.sendOrderToServer: its CreateOrderBean plus "parent" (the order id paid for). */
    public static JSONObject create() throws InterruptedException {
        StoreOrderManager m = StoreOrderManager.newInstance();
        Bundle[] reply = new Bundle[1];
        IRunnableWithParams done = (event, args) -> reply[0] = (Bundle) args[0];
        m.addObserver("send_order_result", reply, done);
        m.sendOrderToServer(RuntimeEnvironment.getApplication(), StoreOrderManager.TRY_ORDER,
                new Order(0, 103, 1031, 0, 1, "440305", "广东省 深圳市 南山区科技园南路1号", "王五", "13800000036"));
        AppHost.waitFor(() -> reply[0] != null);
        m.removeObserver("send_order_result", reply, done);
        assertEquals(0, reply[0].getInt("code"));
        return ((JSONObject) JSON.toJSON(m.getCreateOrders().get(0).get(0))).fluentPut("parent", m.getOrderId());
    }

    /** An order paid in full from the wallet, as PayWayView pays by weiyuan. */
    public static JSONObject paid() throws InterruptedException {
        JSONObject o = create();
        String parent = o.getString("parent");
        assertEquals(0, AppHost.call(cb -> ApiRequest.walletPayDeductionValitate(parent, 0, o.getDoubleValue("money"), 0, cb)).getIntValue("code"));
        assertEquals(0, AppHost.call(cb -> DepotApi.orderPaySuccess(RuntimeEnvironment.getApplication(), parent, cb)).getIntValue("code"));
        return o;
    }

    /** The user's weiyuan (the wallet money PayWayView pays with), as the pay view asks for it. */
    public static double wallet() throws InterruptedException {
        return AppHost.call(ApiRequest::walletPayDeduction).getJSONObject("data").getDoubleValue("weiyuan");
    }

    /** The order list on a tab, loaded. */
    public static OrderMannegerActivity list(int tab) throws InterruptedException {
        StoreOrderManager.newInstance().clearAllOrders();
        OrderMannegerActivity list = (OrderMannegerActivity) AppHost.start(
                new Intent(RuntimeEnvironment.getApplication(), OrderMannegerActivity.class).putExtra("orderType", tab));
        AppHost.waitFor(() -> !StoreOrderManager.newInstance().getTypedOrders().isEmpty());
        return list;
    }

    /** The row the list shows for the order with this number (bound by the list's own adapter). */
    public static View row(OrderMannegerActivity list, Object orderNo) {
        ListView view = list.orderListView.getRefreshableView();
        int i = index(orderNo);
        return view.getAdapter().getView(view.getHeaderViewsCount() + i, null, view);
    }

    /** The order's index in the list's orders. */
    public static int index(Object orderNo) {
        int i = 0;
        for (OrderBean o : StoreOrderManager.newInstance().getTypedOrders()) {
            if (o.getOrderNo().equals(String.valueOf(orderNo))) {
                return i;
            }
            i++;
        }
        throw new AssertionError("order " + orderNo + " not listed");
    }

    /** Whether the stand-in lists the user's order under type (its order-list query). */
    public static boolean listed(String type, Object orderNo) throws InterruptedException {
        Map<String, Object> q = new HashMap<>();
        q.put("type", type);
        return AppHost.call(cb -> UserApi.sendGETRequestToServer("/v2/order/order-list", q, cb)).getJSONArray("data").stream()
                .anyMatch(o -> ((JSONObject) o).getString("orderNo").equals(String.valueOf(orderNo)));
    }

    /** Clicks the view under root showing exactly this text (or the parent that takes its clicks). */
    public static void tap(View root, String text) {
        View hit = find(root, text);
        if (hit == null) {
            throw new AssertionError("no " + text);
        }
        while (!hit.hasOnClickListeners() && hit.getParent() instanceof View) {
            hit = (View) hit.getParent();
        }
        hit.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** The alert dialog on top, once one shows. */
    public static AlertDialog alert() throws InterruptedException {
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Paid orders are stocked after stock seconds and shipped after ship seconds (null: the stand-in's own). */
    public static void delays(Integer stock, Integer ship) {
        set("backend.stockAfter", stock);
        set("backend.shipAfter", ship);
    }

    private static void set(String key, Integer seconds) {
        if (seconds == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, seconds.toString());
        }
    }
}
