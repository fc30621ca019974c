/*
 * Static wrappers that each build a query map, or none, and issue a GET through
 * UserApi.sendRequestToServerWithGet, so every listener receives the raw response text. Only the
 * path and the named parameters differ between methods, and none of them reads its Context
 * argument.
 */
package com.telleria.api;

import android.content.Context;

import com.telleria.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 健康服务（SNS）与在线诊断的接口；回调拿到原始响应内容
 */
public class SnsApi {

	/** 服务分类 */
	public static void getSNSClass(Context context, ResultCallback listener) {
		// No map is built for the class list; null is passed in place of parameters.
		UserApi.sendRequestToServerWithGet("/v1/sns/class", null, listener);
	}

	/** 服务商列表，分页 */
	public static void getSNSList(Context context, ResultCallback listener, int page) {
		Map<String, Object> params = new HashMap<>();
		params.put("page", page);
		UserApi.sendRequestToServerWithGet("/v1/sns/list", params, listener);
	}

	/** 服务商详情 */
	public static void getSNSDetail(Context context, ResultCallback listener, int id) {
		Map<String, Object> params = new HashMap<>();
		// The same key "id" names a service provider here and a diagnosis question set in
		// getDiagnoseList.
		params.put("id", id);
		UserApi.sendRequestToServerWithGet("/v1/sns/detail", params, listener);
	}

	/** 诊断题目 */
	public static void getDiagnoseList(Context context, ResultCallback listener, int id) {
		Map<String, Object> params = new HashMap<>();
		params.put("id", id);
		UserApi.sendRequestToServerWithGet("/v1/diagnose/list", params, listener);
	}

	/** 诊断结果，provide_user_id 为各题得分之和 */
	public static void getDiagnoseResult(Context context, ResultCallback listener,
			int provideUserId, int diseaseId, int organId, int times, int healthStatus, int thinks) {
		// provideUserId carries the summed option scores, not a user id: answers scoring 2, 3 and
		// 1 send provide_user_id=6.
		Map<String, Object> params = new HashMap<>();
		params.put("provide_user_id", provideUserId);
		params.put("disease_id", diseaseId);
		params.put("organ_id", organId);
		params.put("times", times);
		params.put("health_status", healthStatus);
		params.put("thinks", thinks);
		UserApi.sendRequestToServerWithGet("/v1/diagnose/result", params, listener);
	}
}
