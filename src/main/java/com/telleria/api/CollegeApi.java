/*
 * College endpoints. The live list goes through HttpSender as a GET carrying the token and sign as
 * ordinary parameters. The partner application reports its outcome itself with a toast. The course
 * deduction wraps the caller's callback so that a non-zero code becomes a failure.
 */
package com.telleria.api;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;
import com.telleria.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 学院的接口：直播列表、合伙人申请和课程的余额抵扣支付
 */
public class CollegeApi {

	/** 直播与回看，回复为 {status, data:{url}, info} */
	public static void getCourseJoinLive(Context context, String token, String pageIndex,
			String pageSize, String sign, ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("access_token", token);
		params.put("page_index", pageIndex);
		params.put("page_size", pageSize);
		params.put("sign", sign);
		// Only this call passes the context on; the others send through UserApi.
		HttpSender.send(context, HttpMethod.GET, "/v1/college/live", params, listener);
	}

	/** 申请成为学院合伙人，结果以提示显示 */
	public static void getPartner(final Context context) {
		UserApi.sendRequestToServer("/v1/college/partner", null, new ResultCallback() {
			@Override
			public void onSuccess(String result) {
				// The msg is shown without checking code, so a refused application also reports
				// here.
				ToastUtils.showShort(context, JsonUtils.getStringFromJsonString("msg", result));
			}

			@Override
			public void onFailure(String error) {
				// Transport failures show a fixed text rather than the error string.
				ToastUtils.showShort(context, "申请失败");
			}
		});
	}

	/** 课程的余额抵扣支付：code 为 0 才算成功，否则把回复的 msg 交给 onFailure */
	public static void getPayDecuction(Context context, int courseId, String orderNo,
			String coursePrice, String redirectUrl, final ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("course_id", courseId);
		params.put("order_no", orderNo);
		params.put("course_price", coursePrice);
		params.put("redirect_url", redirectUrl);
		UserApi.sendRequestToServer("/v1/college/pay-deduction", params, new ResultCallback() {
			@Override
			public void onSuccess(String result) {
				// code is compared as text. A reply with code 0 reaches onSuccess whole, while
				// code 1001 sends only its msg to onFailure.
				if ("0".equals(JsonUtils.getStringFromJsonString("code", result))) {
					listener.onSuccess(result);
				} else {
					listener.onFailure(JsonUtils.getStringFromJsonString("msg", result));
				}
			}

			@Override
			public void onFailure(String error) {
				// Transport errors pass through unchanged.
				listener.onFailure(error);
			}
		});
	}
}
