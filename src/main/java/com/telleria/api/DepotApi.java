/*
 * Store endpoints, one request per method. Each method builds a new map holding the ids or page
 * offset its path needs. Read-only lookups use sendRequestToServerWithGet, while the warehouse add
 * and the two order calls use sendRequestToServer. Nothing is parsed or checked here.
 */
package com.telleria.api;

import android.content.Context;

import com.telleria.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 商城首页、商品详情、仓库与下单相关的接口；回调拿到原始响应内容
 */
public class DepotApi {

	/** 首页：广告、商品、客服电话和学院直播 */
	public static void getHomePage(Context context, ResultCallback listener) {
		UserApi.sendRequestToServerWithGet("/v1/goods/home", null, listener);
	}

	/** 商品详情（spu 即商品 id） */
	public static void getStoreDetail(Context context, ResultCallback listener, String goodsId) {
		Map<String, Object> params = new HashMap<>();
		// Only this call keys the id as spu and uses the v2 path; the other goods calls send
		// goods_id.
		params.put("spu", goodsId);
		UserApi.sendRequestToServerWithGet("/v2/goods/detail", params, listener);
	}

	/** 商品规格 */
	public static void getGoodsNorms(Context context, ResultCallback listener, int goodsId,
			int goodTypeId) {
		Map<String, Object> params = new HashMap<>();
		// Both ids are ints here, unlike the String goods ids taken by the other calls.
		params.put("goods_id", goodsId);
		params.put("goods_type_id", goodTypeId);
		UserApi.sendRequestToServerWithGet("/v1/goods/norms", params, listener);
	}

	/** 售后说明：取消与退货 */
	public static void getGoodsAfterInfo(Context context, ResultCallback listener, String goodsId) {
		Map<String, Object> params = new HashMap<>();
		params.put("goods_id", goodsId);
		UserApi.sendRequestToServerWithGet("/v1/goods/after-sale", params, listener);
	}

	/** 商品评论，分页 */
	public static void getStoreComment(Context context, ResultCallback listener, String goodsId,
			int offset) {
		Map<String, Object> params = new HashMap<>();
		params.put("goods_id", goodsId);
		// offset is sent as given, so the caller keeps the paging state.
		params.put("offset", offset);
		UserApi.sendRequestToServerWithGet("/v1/goods/comments/list", params, listener);
	}

	/** 图文详情 */
	public static void getGoodsInfo(Context context, ResultCallback listener, String goodsId) {
		Map<String, Object> params = new HashMap<>();
		params.put("goods_id", goodsId);
		UserApi.sendRequestToServerWithGet("/v1/goods/info", params, listener);
	}

	/** 创新空间商品详情 */
	public static void storeInnovtionSpaceDetail(Context context, ResultCallback listener,
			String goodsId) {
		Map<String, Object> params = new HashMap<>();
		params.put("goods_id", goodsId);
		UserApi.sendRequestToServerWithGet("/v1/goods/space-detail", params, listener);
	}

	/** 加入仓库 */
	public static void getStoreNewJoinDetop(Context context, ResultCallback listener, String goodsId) {
		Map<String, Object> params = new HashMap<>();
		params.put("goods_id", goodsId);
		// A write, so it goes through sendRequestToServer rather than the GET helper used by the
		// lookups.
		UserApi.sendRequestToServer("/v1/goods/warehouse-add", params, listener);
	}

	/** 试用中心，分页 */
	public static void storeGoodTrialCenter(Context context, ResultCallback listener, int offset) {
		Map<String, Object> params = new HashMap<>();
		params.put("offset", offset);
		UserApi.sendRequestToServerWithGet("/v1/goods/try-list", params, listener);
	}

	/** 创建订单：params 为 orders（JSON 数组文本）和 key */
	public static void fastCreateOrder(Map<String, Object> params, ResultCallback listener) {
		// The caller's map is passed straight through, and nothing is added or checked here.
		UserApi.sendRequestToServer("/v1/order/fast-create", params, listener);
	}

	/** 钱包支付完成或应付为 0 时，通知订单已支付 */
	public static void orderPaySuccess(Context context, String orderNo, ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("order_no", orderNo);
		// Only order_no is sent; no amounts are part of this call.
		UserApi.sendRequestToServer("/v1/order/pay-success", params, listener);
	}
}
