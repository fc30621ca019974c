/*
 * Thin wrappers over the wallet endpoints. Most hand UserApi.sendRequestToServer a path and either
 * a fresh map, the caller's map or null. walletCommonRequest instead goes through
 * CommonRequestHelper. Home and deduction paths are fixed, while account, card, list and detail
 * calls take their path from the caller. Replies reach the given ResultCallback without any
 * processing here.
 */
package com.telleria.api;

import android.content.Context;

import com.telleria.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 钱包相关的接口：全部为 POST，access_token 放在查询串中
 */
public class ApiRequest {

	/** 钱包通用请求：path 由调用方给出，params 会加入 access_token */
	public static void walletCommonRequest(String path,
			HashMap<String, Object> params, ResultCallback listener) {
		// Differs from the rest of the class by using commonRquest and passing true as its second
		// argument.
		CommonRequestHelper.commonRquest(params, true, path, listener);
	}

	/** 钱包首页：余额、近期收入、惟远、接子 */
	public static void walletHome(Context context, ResultCallback listener) {
		UserApi.sendRequestToServer("/v1/user/wallet", null, listener);
	}

	/** 添加提现账号 */
	public static void walletAddAccount(Context context,
			HashMap<String, Object> params, String path, ResultCallback listener) {
		// The caller picks both the endpoint and the map, which is passed along as given, so its
		// keys must match that path.
		UserApi.sendRequestToServer(path, params, listener);
	}

	/** 解绑银行卡或设为默认卡，由 path 决定 */
	public static void walletUnBindCard(Context context, long id, String path,
			ResultCallback listener) {
		// Only id is sent, and the same map shape serves both card actions.
		Map<String, Object> params = new HashMap<>();
		params.put("id", id);
		UserApi.sendRequestToServer(path, params, listener);
	}

	/** 已绑定的提现账号列表 */
	public static void getBankList(Context context, String path,
			ResultCallback listener) {
		UserApi.sendRequestToServer(path, null, listener);
	}

	/** 余额、惟远或接子明细，由 path 决定 */
	public static void walletBalanceDetail(Context context, String path,
			ResultCallback listener) {
		// Same call shape as getBankList; only the caller's path tells the detail kinds apart.
		UserApi.sendRequestToServer(path, null, listener);
	}

	/** 支付可用的抵扣：余额、惟远和优惠券 */
	public static void walletPayDeduction(ResultCallback listener) {
		UserApi.sendRequestToServer("/v1/user/pay-deduction", null, listener);
	}

	/**
	 * 订单的抵扣计算：调用方的 couponIds 是订单 id，最后的整数是所选优惠券 id（0 为不用），
	 * balance 为余额抵扣，payMoney 为由钱包支付的金额
	 */
	public static void walletPayDeductionValitate(String orderId, double balance,
			double payMoney, int couponId, ResultCallback listener) {
		// All four keys are always sent, even when balance or payMoney is 0.
		Map<String, Object> params = new HashMap<>();
		params.put("order_id", orderId);
		params.put("balance", balance);
		params.put("pay_money", payMoney);
		params.put("coupon_id", couponId);
		UserApi.sendRequestToServer("/v1/user/pay-deduction-validate", params, listener);
	}

	/** 学院课程用余额抵扣 */
	public static void collegePayDeductionValitate(String orderNo, double balance,
			double payMoney, ResultCallback listener) {
		// Same as the order version, but keyed by order_no and without coupon_id.
		Map<String, Object> params = new HashMap<>();
		params.put("order_no", orderNo);
		params.put("balance", balance);
		params.put("pay_money", payMoney);
		UserApi.sendRequestToServer("/v1/user/college-pay-deduction-validate", params, listener);
	}
}
