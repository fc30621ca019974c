/*
 * Follows one order from paid to completed to commented. The complete call, tab 3 of the order
 * list and the row's first function button lead to OrderCommentActivity. There a too-short text is
 * refused before a longer review goes through. The test then checks the app, the row and the
 * server: the order is marked as commented, its comment button is hidden, the goods' comment list
 * holds the review, and a second add for the same order and goods fails.
 */
package com.telleria.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.telleria.api.UserApi;
import com.telleria.bean.StoreOrderManager;
import com.xinyi.wjy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Commenting on the goods of a received order. */
@RunWith(RobolectricTestRunner.class)
public class OrderCommentTest {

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

    @Test
    public void aReceivedOrderIsCommentedFromTheDoneTab() throws Exception {
        Orders.delays(0, 0);
        JSONObject order = Orders.paid();
        Map<String, Object> q = new HashMap<>();
        q.put("order_no", order.get("order_no"));
        // A reply code of 0 marks the completion as accepted.
        assertEquals(0, AppHost.call(cb -> UserApi.sendRequestToServer("/v1/order/complete", q, cb)).getIntValue("code"));
        OrderMannegerActivity list = Orders.list(3);
        Orders.row(list, order.get("order_no")).findViewById(R.id.func_btn1).performClick();
        OrderCommentActivity comment = (OrderCommentActivity) AppHost.next(3000);
        // The goods info has loaded once label_layout holds exactly one child.
        assertTrue("goods info loaded", AppHost.waitFor(() -> ((LinearLayout) comment.findViewById(R.id.label_layout)).getChildCount() == 1));

        EditText text = comment.findViewById(R.id.comment_edittext);
        text.setText("面膜很好用");
        comment.findViewById(R.id.send_comment_btn).performClick();
        // Five characters fall short of the 15-character minimum.
        assertEquals("评价内容不能少于15个字", ShadowToast.getTextOfLatestToast());
        // 23 characters, past the minimum.
        String review = "面膜很好用，补水效果明显，包装也很精致，会回购";
        text.setText(review);
        comment.findViewById(R.id.comment_nice_btn).performClick();
        comment.findViewById(R.id.send_comment_btn).performClick();
        assertTrue(AppHost.waitFor(comment::isFinishing));
        // the list reloads; the order has no comment button any more
        assertTrue(AppHost.waitFor(() -> StoreOrderManager.newInstance().getTypedOrders().stream()
                .anyMatch(o -> o.getOrderNo().equals(order.getString("order_no")) && o.isComment())));
        // The rebuilt row for this order no longer shows its comment button.
        assertEquals(View.GONE, Orders.row(list, order.get("order_no")).findViewById(R.id.func_btn1).getVisibility());
        Map<String, Object> g = new HashMap<>();
        g.put("goods_id", 103);
        assertTrue(AppHost.call(cb -> UserApi.sendGETRequestToServer("/v1/goods/comments/list", g, cb)).toJSONString().contains(review));
        // The same order, goods and review sent again must get a non-zero code. Map.of is
        // immutable, so a HashMap copy of it is passed.
        assertFalse(AppHost.call(cb -> UserApi.sendRequestToServer("/v1/goods/comments/add",
                new HashMap<>(Map.of("order_id", order.get("order_no"), "goods_id", 103, "review", review)), cb)).getIntValue("code") == 0);
    }
}
