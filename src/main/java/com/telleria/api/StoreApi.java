/*
 * Static wrappers for the store endpoints, each filling a parameter map and sending it through
 * UserApi, by GET except for warehouse-join, order detail and comment add, which use
 * sendRequestToServer. Most pass the caller's DataCallback straight through. The order list and
 * order detail wrap it in a BeanCallback with the bean class to parse into, its flag true for the
 * list and false for the single detail. No method reads its Context argument.
 */
package com.telleria.api;

import android.content.Context;

import com.telleria.bean.OrderBean;
import com.telleria.bean.OrderCommentBean;
import com.telleria.bean.OrderDetail;
import com.telleria.callback.DataCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 商城分类、商品列表、评论、仓库与订单（旧版界面）的接口。DataCallback 的 getObject()：
 * 订单列表为 List&lt;OrderBean&gt;，订单详情为 OrderDetail，其余为响应中 "data" 的 JSON 文本。
 */
public class StoreApi {

	/** 商品分类 */
	public static void getStoreClassity(Context context, DataCallback callback) {
		UserApi.sendRequestToServerWithGet("/v1/goods/category", null, callback);
	}

	/** 分类下的商品列表 */
	public static void getStoreChildSortList(Context context, DataCallback callback, int page,
			String path, int sortType, int sortOrder) {
		Map<String, Object> params = new HashMap<>();
		params.put("category", path);
		// The value named page goes out under the key "offset"; comments and orders use the same
		// mapping.
		params.put("offset", page);
		params.put("sort_type", sortType);
		params.put("sort_order", sortOrder);
		UserApi.sendRequestToServerWithGet("/v1/goods/category-goods", params, callback);
	}

	/** 试用商品 */
	public static void getTrial(Context context, DataCallback callback) {
		UserApi.sendRequestToServerWithGet("/v1/goods/try-goods", null, callback);
	}

	/** 商品评论，level 为评价等级 */
	public static void getStoreComment(Context context, DataCallback callback, int goodsId,
			int level, int page) {
		Map<String, Object> params = new HashMap<>();
		params.put("goods_id", goodsId);
		params.put("level", level);
		params.put("offset", page);
		UserApi.sendRequestToServerWithGet("/v1/goods/comments/level", params, callback);
	}

	/** 加入仓库，data 为 -1 已在仓库、0 失败、1 成功 */
	public static void getStoreJoinDetop(Context context, DataCallback callback, String goodsId) {
		Map<String, Object> params = new HashMap<>();
		params.put("goods_id", goodsId);
		// goodsId is a String here while getStoreComment takes an int, so the value is sent as the
		// caller formats it.
		UserApi.sendRequestToServer("/v1/goods/warehouse-join", params, callback);
	}

	/** 仓库中的商品及库存、规格 */
	public static void getStoreStorage(Context context, DataCallback callback) {
		UserApi.sendRequestToServerWithGet("/v1/goods/warehouse", null, callback);
	}

	/** 订单列表，type 为订单状态（空为全部） */
	public static void getWJYOrderAllList(Context context, DataCallback callback, String type,
			int page) {
		Map<String, Object> params = new HashMap<>();
		// An empty type is put into the map as is rather than being left out.
		params.put("type", type);
		params.put("offset", page);
		UserApi.sendRequestToServerWithGet("/v1/order/order-list", params, new BeanCallback(callback, OrderBean.class, true));
	}

	/** 订单详情 */
	public static void getOrderDtails(Context context, DataCallback callback, String orderId) {
		Map<String, Object> params = new HashMap<>();
		params.put("order_id", orderId);
		// false pairs with the single OrderDetail result, as true above pairs with the order list.
		UserApi.sendRequestToServer("/v1/order/detail", params, new BeanCallback(callback, OrderDetail.class, false));
	}

	/** 提交订单评论 */
	public static void getConmitComment(Context context, DataCallback callback, OrderCommentBean bean) {
		Map<String, Object> params = new HashMap<>();
		// Eight bean fields are copied by name; a field added to OrderCommentBean is not sent
		// until it is put here.
		params.put("goods_id", bean.goods_id);
		params.put("order_id", bean.order_id);
		params.put("is_try", bean.is_try);
		params.put("goods_quality", bean.goods_quality);
		params.put("cost_ratio", bean.cost_ratio);
		params.put("logistics_cycle", bean.logistics_cycle);
		params.put("market_evaluation", bean.market_evaluation);
		params.put("review", bean.review);
		UserApi.sendRequestToServer("/v1/goods/comments/add", params, callback);
	}
}
