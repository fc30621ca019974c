/*
 * Central singleton for orders. It builds request parameters for creating, cancelling, revoking,
 * confirming, commenting on, querying and paying for orders, sends them through UserApi, DepotApi
 * or HttpSender, and passes itself to each callback object. It keeps state shared across calls:
 * the Order list last submitted, the CreateOrderBean groups used for totals and pay checks, and
 * the paged order list with its current page and filter type. Results reach screens as events
 * through the inherited dispatchEvent, keyed by the string constants declared here.
 */
package com.telleria.bean;

import android.content.Context;
import android.util.Log;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.telleria.activity.BaseActivity;
import com.telleria.activity.MyApplication;
import com.telleria.api.DepotApi;
import com.telleria.api.HttpSender;
import com.telleria.api.UserApi;
import com.telleria.cache.CacheManager;
import com.telleria.common.AppConfig;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;

import org.json.JSONArray;

public class StoreOrderManager extends Observer {
    /**
     * Lazily created by newInstance and then kept for the rest of the process.
     */
    private static StoreOrderManager ins = null;
    /**
     * Event names that listeners match on when results are dispatched through the inherited
     * dispatchEvent.
     */
    public static final String SEND_ORDER_SUCCESS = "send_order_success";
    public static final String SEND_ORDER_RESULT = "send_order_result";
    public static final String UNDO_ORDER_STATE_CHANGED = "undo_order_state_changed";
    public static final String UNDO_ORDER_STATE_SUCC_CHANGED = "undo_order_state_succ_changed";
    public static final String CANCEL_ORDER_STATE_CHANGED = "cancel_order_state_changed";
    public static final String CONFIRM_ORDER_RECEIVE_STATE_CHANGED = "confirm order_receive_state_changed";
    public static final String COMMENT_ORDER_STATE_CHANGED = "comment_order_state_changed";
    public static final String COMMENT_ORDER_SUCC_UPDATE_STATE = "comment_order_succ_update_state";
    public static final String UNDO_ORDER_APPLY_STATE_CHANGED = "undo_order_apply_state_changed";
    public static final String QUERY_ORDER_DETAIL_STATE_CHANGED = "query_order_detail_state_changed";
    public static final String SEND_ORDER_PAY_PINGPP_CHARGE = "send_order_pay_pingpp_charge";
    public static final String SEND_ORDER_PAY_CHECK = "sen_order_pay_check";
    public static final String FETCH_GOODS_INFO_STATE_CHANGED = "fetch_goods_info_state_changed";
    /**
     * Relative endpoint paths; cancelOrder swaps the plain cancel path for the parent-order path
     * in one case.
     */
    private static final String CANCEL_ORDER_API = "/v1/order/cancel";
    private static final String CANCEL_ORDER_COUNT_API = "/v1/order/cancel-parent-order";
    private static final String CONFIRM_ORDER_RECEIVE_API = "/v1/order/complete";
    private static final String COMMENT_ORDER_API = "/v1/goods/comments/add";
    private static final String FETCH_GOODS_INFO_BY_ORDER_NO_API = "/v1/goods/comments/show";
    private static final String QUERY_ORDER_DETAIL_API = "/v1/order/order-detail";
    public static final String UNDO_ORDER_APPLY_API = "/v2/order/revoke";
    private static final String UNDO_ORDER_API = "/v2/order/revoke-apply";

    public static final String FETCH_ORDER_STATE_CHANGED = "fetch_order_state_changed";
    private static final String QUERY_ORDER_API = "/v2/order/order-list";

    /**
     * Score sent for each comment level index: 0 gives 5, 1 gives 3, 2 gives 2.
     */
    private static final int[] COMMENT_LEVEL_VALUE = new int[] {5, 3, 2};
    /**
     * Filter types for queryOrder, used directly as indexes into orderTypeParam, so they must stay
     * 0 to 3 and in the same order.
     */
    public static final int ORDER_TYPE_ALL = 0;
    public static final int ORDER_TYPE_WAIT_PAY = 1;
    public static final int ORDER_TYPE_WAIT_DELIVER = 2;
    public static final int ORDER_TYPE_COMPLETE = 3;
    /**
     * Parallel five-entry drawable and color tables; keep them the same length and in matching
     * order.
     */
    public static final int[] SKU_LABELS_BG = new int[]{R.drawable.label1, R.drawable.label2, R.drawable.label3, R.drawable.label4, R.drawable.label5};
    public static final int[] SKU_LABELS_COLOR = new int[]{R.color.lable1, R.color.lable2, R.color.lable3, R.color.lable4, R.color.lable5};
    /**
     * Status strings whose positions are what convertTypeNameToInt returns; cancelOrder compares
     * an order's status against entry 0.
     */
    public static final String orderTypeName[] = {
            "wait_pay", "wait_deliver", "stocking", "deliver", "complete"
    };
    /**
     * Server values for the order-list type parameter, indexed by the ORDER_TYPE_ constants.
     */
    public static final String orderTypeParam[] = {
            "all", "wait_pay", "receipt_goods", "complete"
    };
    /**
     * Filter type of the last queryOrder call; a change resets paging.
     */
    private int currentType;
    String orderId;
    /**
     * Orders last gathered by bindCreateOrderParam; getOrderThumb reads it and clear sets it back
     * to null.
     */
    private List<Order> orders = null;
    /**
     * CreateOrderBean lists grouped by store id; status 0 counts as normal, and isAllowPay prunes
     * everything else.
     */
    Map<Integer, List<CreateOrderBean>> createOrders = new HashMap<>();
    /**
     * Accumulated order list for the current filter; being a Vector, its individual methods are
     * synchronized.
     */
    Vector<OrderBean> allOrders = new Vector<>();
    /**
     * Page number sent as offset; starts at 1 and goes back to 1 on a filter change or
     * clearAllOrders.
     */
    int pages = 1;
    /**
     * Selectors expected in params[0] of sendOrderToServer.
     */
    public static final int DEPOT_ORDER = 1;
    public static final int EASY_ORDER = 2;
    public static final int TRY_ORDER = 3;

    /**
     * Linear search of orderTypeName returning the matching position, e.g. "deliver" gives 3; an
     * unknown or null name falls back to 0, the same result as "wait_pay".
     */
    public static int convertTypeNameToInt(String typeName) {
        int i = 0;
        for (i = 0; i < orderTypeName.length; i++) {
            if (orderTypeName[i].equals(typeName)) {
                return i;
            }
        }

        return 0;
    }

    public static StoreOrderManager newInstance() {
        if (ins == null) {
            ins = new StoreOrderManager();
        }
        return ins;
    }

    /**
     * 格式化生成购物车订单
     *
     * @param context
     * @return
     */
    private Map<String, Object> bindCreateOrderParam(Context context, Object... params) {
        // params[0] must be an Integer selector (null fails on unboxing), and TRY_ORDER also needs
        // params[1] to be the single Order; any other selector leaves orders as an earlier call
        // set it.
        switch ((Integer)params[0]) {
            case DEPOT_ORDER:
                // A non-null result from either check blocks submission: the purchase-count
                // problem is reported first, the stock one only otherwise; context is cast to
                // BaseActivity to close its loading dialog, and null is returned so nothing is
                // sent.
                DepotBean depotBean = Warehouse.newInstance().isEveryMinPurchaseNum();
                String max_stock = Warehouse.newInstance().isEveryMinStock();
                if (depotBean != null || max_stock != null) {
                    if (depotBean != null) {
                        ((BaseActivity) context).dismissLoadingDialoog();
                        showDialogMinPurchaseNum(context, depotBean.goods_name, depotBean.get_min_purchase_num(), depotBean.getCount());
                        return  null;
                    } else if (max_stock != null) {
                        ((BaseActivity) context).dismissLoadingDialoog();
                        showDialogMaxStock(context, max_stock);
                        return null;
                    }
                } else {
                    orders = Warehouse.newInstance().getAllOrders();
                }
                break;
            // Same gating as the depot case, but checked against the CSSOrEasyPayManager cart.
            case EASY_ORDER:
                DepotBean ds = CSSOrEasyPayManager.getInstance().isEveryMinPurchaseNum();
                max_stock = CSSOrEasyPayManager.getInstance().isEveryMinStock();
                if (ds != null || max_stock != null) {
                    if (ds != null) {
                        ((BaseActivity) context).dismissLoadingDialoog();
                        showDialogMinPurchaseNum(context, ds.goods_name, ds.get_min_purchase_num(), ds.getCount());
                        return null;
                    } else if (max_stock != null) {
                        ((BaseActivity) context).dismissLoadingDialoog();
                        showDialogMaxStock(context, max_stock);
                        return null;
                    }
                } else {
                    orders = CSSOrEasyPayManager.getInstance().getAllOrders();
                }
                break;

            // A trial order skips both checks and sends just the one given Order.
            case TRY_ORDER:
                orders = new ArrayList<>();
                orders.add((Order) params[1]);
                break;
        }
        // Each Order becomes one JSON object, and the whole array travels as a single string
        // field.
        JSONArray array = new JSONArray();
        for (Order o : orders) {
            array.put(o.toJSONObject());
        }
        String orderStr = array.toString();
        // A new random key is made per call, so two submissions of the same cart carry different
        // keys.
        String key = UUID.randomUUID().toString();
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("orders", orderStr);
        paramsMap.put("key", key);
        Log.e("sendOrderToServer", "orderStr = " + orderStr);
        return paramsMap;
    }

    /**
     * The string from the stock check is shown unchanged as the dialog message, with only a
     * confirm button.
     */
    private void showDialogMaxStock(Context context, String goods_name) {
        DialogUtils.showDialog(context, goods_name, context.getString(R.string.dialog_submit), null, null, null);
    }

    /**
     * Fills the format resource with name, minimum and current count in that order, so its
     * placeholders must accept a string and then two integers.
     */
    private void showDialogMinPurchaseNum(Context context, String goods_name, int min_purchase_num, int count) {
        String message = String.format(context.getString(R.string.order_count_no_min_purchase_num_tips),
                goods_name, min_purchase_num, count);
        DialogUtils.showDialog(context, message, context.getString(R.string.dialog_submit), null, null, null);
    }

    /**
     * 计算订单总优惠
     * @return
     */
    public double calcAllDiscount() {
        // Adds every item's discount across all groups regardless of status; an empty map gives 0.
        double discount = 0f;
        for (int i : createOrders.keySet()) {
            List<CreateOrderBean> orders = createOrders.get(i);
            for (CreateOrderBean co : orders) {
                discount += co.getDiscount();
            }
        }
        return discount;
    }

    /**
     * 计算订单总价
     * @return
     */
    public double calcAllMoney() {
        // Unlike calcSingleMoney, this counts items of every status.
        double money = 0f;
        for (int i : createOrders.keySet()) {
            List<CreateOrderBean> orders = createOrders.get(i);
            for (CreateOrderBean co : orders) {
                money += co.getMoney();
            }
        }
        return money;
    }

    /**
     * 计算单组订单中状态正常的订单总价
     * @param storeId 分组key
     * @return
     */
    public double calcSingleMoney(int storeId) {
        // storeId must be a current key, since a missing group makes get return null and the loop
        // throw; only status 0 items count, e.g. 10 (status 0) and 5 (status 1) give 10.
        double money = 0f;
        List<CreateOrderBean> orders = createOrders.get(storeId);
        for (CreateOrderBean co : orders) {
            money += co.getStatus() == 0 ? co.getMoney() : 0;
        }
        return money;
    }

    public void cancelOrder(OrderBean order) {
        String cancelApi = CANCEL_ORDER_API;
        Map<String, Object> map = new HashMap<String, Object>();
        // A multi-part wait_pay order that is not isSinceTheLift is cancelled as a whole by parent
        // id; anything else, e.g. order_number 1 or another status, is cancelled alone by order
        // number.
        if (!order.isSinceTheLift() && order.getOrder_number() > 1 && orderTypeName[0].equals(order.getStatus())) {
            map.put("parent_order_id", order.getParent_order_id());
            cancelApi = CANCEL_ORDER_COUNT_API;
        } else {
            map.put("order_no", order.getOrderNo());
        }
        UserApi.sendRequestToServer(cancelApi, map, new CancelOrderCallback(this));
    }


    public void checkPay(String orderNo) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The token is added explicitly here; the + "" turns a null order number into the text
        // "null".
        params.put("access_token", MyApplication.instance.getUser_token());
        params.put("order_no", orderNo + "");
        HttpSender.send(AppConfig.appContext, HttpMethod.POST, "/v2/order/pay-validate", params, new PayCheckCallback(this));
    }

    /**
     * Resets only the cart-side state; the paged list is reset by clearAllOrders.
     */
    public void clear() {
        orders = null;
        createOrders.clear();
    }

    public void clearAllOrders() {
        pages = 1;
        allOrders.clear();
    }

    public void clearEasyDb() {
        // Deletes cached goods for each group key but leaves createOrders intact; run it before
        // clear, which empties the keys it needs.
        for (int id : createOrders.keySet()) {
            CacheManager.getInstance().deleteByIdGoods(id);
        }
    }


    public void commentOrder(OrderBean orderBean, int id, int commentLevelIndex, String comment) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("goods_id", id);
        map.put("order_id", orderBean.getId());
        // The one chosen level fills all four rating fields; an index outside 0 to 2 throws.
        map.put("cost_ratio", COMMENT_LEVEL_VALUE[commentLevelIndex]);
        map.put("goods_quality", COMMENT_LEVEL_VALUE[commentLevelIndex]);
        map.put("logistics_cycle", COMMENT_LEVEL_VALUE[commentLevelIndex]);
        map.put("market_evaluation", COMMENT_LEVEL_VALUE[commentLevelIndex]);
        map.put("review", comment);
        UserApi.sendRequestToServer(COMMENT_ORDER_API, map, new CommentOrderCallback(this, orderBean));
    }

    public void confirmOrderReceive(OrderBean order) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("order_no", order.getOrderNo());
        UserApi.sendRequestToServer(CONFIRM_ORDER_RECEIVE_API, params, new OrderReceiveCallback(this, order));
    }

    public void fetchGoodsInfoByOrderNo(String orderNo) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_no", orderNo);
        UserApi.sendRequestToServerWithGet(FETCH_GOODS_INFO_BY_ORDER_NO_API, map, new GoodsInfoCallback(this));
    }

    public void fetchOrderDetail(String orderNo) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_no", orderNo);
        UserApi.sendRequestToServerWithPost(QUERY_ORDER_DETAIL_API, map, new OrderDetailCallback(this));
    }

    public List<List<CreateOrderBean>> getCreateOrders() {
        // The outer list is new, but the inner lists are the ones stored in the map, so edits to
        // them change this manager; order follows HashMap key order.
        List<List<CreateOrderBean>> list = new ArrayList<>();
        for (int i : createOrders.keySet()) {
            list.add(createOrders.get(i));
        }
        return list;
    }

    public int getCurrentType() {
        return currentType;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Needs orders from an earlier bind and every goods id known to Warehouse. Takes names of at
     * most the first three orders, each followed by a space, then always appends "...", e.g. five
     * orders give "A B C ..." and one gives "A ...".
     */
    public String getOrderThumb() {
        String out = "";
        for (int i = 0; i < orders.size(); i ++) {
            Order order = orders.get(i);
            out += Warehouse.newInstance().getDepotBeanById(order.getGoodsId()).goods_name + " ";
            if (i >= 2) {
                break;
            }
        }
        out += "...";
        return out;
    }

    public List<Order> getOrders() {
        return orders;
    }

    public OrderBean getTypedOrder(int index) {
        // Only the upper bound is checked; a negative index throws from Vector.get.
        return allOrders != null && index < allOrders.size() ? allOrders.get(index) : null;
    }

    public Vector<OrderBean> getTypedOrders() {
        // Returns the live Vector, not a copy.
        return allOrders;
    }

    public boolean isAllowPay() {
        // Mutates createOrders as well as testing it: items with non-zero status are removed and
        // emptied groups dropped, e.g. statuses [0,1,0] become [0,0] and add 2 to count. Returns
        // true if any item remains. Call isSoldOut first if its answer matters, since afterwards
        // it is always false.
        int count = 0;
        Iterator<Integer> iterator = createOrders.keySet().iterator();
        while (iterator.hasNext()) {
            List<CreateOrderBean> list = createOrders.get(iterator.next());
            // Walks backwards so removing index j does not shift items not yet visited.
            for (int j = list.size() - 1; j >= 0; j --) {
                if (list.get(j).getStatus() == 0) {
                    count ++;
                } else {
                    list.remove(j);
                }
            }
            if (list.size() == 0) {
                // Removal goes through the iterator to avoid a ConcurrentModificationException on
                // the key set.
                iterator.remove();
            }
        }
        return count != 0;
    }

    public boolean isSoldOut() {
        // True as soon as any item in any group has a non-zero status; an empty map gives false.
        for (int i : createOrders.keySet()) {
            List<CreateOrderBean> list = createOrders.get(i);
            for (CreateOrderBean order : list) {
                if (order.getStatus() != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public void pingppCharge(String orderNo, String type, String goodsName, String orderCancelTime, String cost, String channel) {
        // Every value is concatenated with "" so nulls are sent as the text "null"; the access
        // token is added explicitly, as in checkPay.
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", MyApplication.instance.getUser_token());
        params.put("order_no", orderNo + "");
        params.put("type", type + "");
        params.put("subject", goodsName + "");
        params.put("order_cancel_time", orderCancelTime + "");
        params.put("total_fee", cost + "");
        params.put("channel", channel + "");
        HttpSender.send(AppConfig.appContext, HttpMethod.POST, "/v1/order/charge", params, new PingppChargeCallback(this));
    }

    public void queryOrder(int type) {
        // This comparison must come before currentType is reassigned or paging never resets; e.g.
        // switching from 1 to 3 sends offset 1 and type "complete".
        if (currentType != type) {
            pages = 1;
        }
        Map<String, Object> map = new HashMap<>();
        currentType = type;
        map.put("offset", pages);
        // ORDER_TYPE_ALL sends no type field; other values must be 1 to 3 because they index
        // orderTypeParam.
        if (type != ORDER_TYPE_ALL) {
            map.put("type", orderTypeParam[type]);
        }
        UserApi.sendGETRequestToServer(QUERY_ORDER_API, map, new OrderListCallback(this));
    }

    public void queryUpdateOrder() {
        // Empties the list and resets to page 1 before re-querying the same filter.
        clearAllOrders();
        queryOrder(currentType);
    }

    public void sendCommentSuccState() {
        // Fires the comment-success event with argument 0.
        dispatchEvent(COMMENT_ORDER_SUCC_UPDATE_STATE, 0);
    }

    public void sendOrderToServer(Context context, Object... params) {
        Map<String, Object> paramsMap = bindCreateOrderParam(context, params);
        // A null map means a check failed and a dialog is already up, so nothing is sent.
        if (paramsMap != null) {
            DepotApi.fastCreateOrder(paramsMap, new SendOrderCallback(this));
        }
    }

    public void undoApplyOrder(String orderNo, String is_pay, String reason) {
        // Posts order number, is_pay flag and reason to the /v2/order/revoke path.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_no", orderNo);
        map.put("is_pay", is_pay);
        map.put("reason", reason);
        UserApi.sendRequestToServer(UNDO_ORDER_APPLY_API, map, new UndoOrderApplyCallback(this));
    }

    public void undoOrder(String orderNo) {
        // Posts only the order number to the revoke-apply path.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_no", orderNo);
        UserApi.sendRequestToServer(UNDO_ORDER_API, map, new UndoOrderCallback(this));
    }

    public void undoOrderSucc(OrderBean order) {
        // Passes 0 followed by the order's id, order number and status to listeners.
        dispatchEvent(UNDO_ORDER_STATE_SUCC_CHANGED, 0, order.getId(), order.getOrderNo(), order.getStatus());
    }
}
