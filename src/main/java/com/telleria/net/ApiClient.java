/*
 * Builds a parameter map for each college endpoint and routes it through send. send adds
 * access_token and hands the request to HttpSender at CachePaths.collegeUrl plus the path. Methods
 * taking a DataCallback wrap it in a BeanCallback, while the others pass their ResultCallback
 * straight through. Only getCourseDetail and createOrder take an explicit token. Every other call
 * passes null, so send falls back to the logged-in user's token.
 */
package com.telleria.net;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.telleria.activity.MyApplication;
import com.telleria.api.BeanCallback;
import com.telleria.api.HttpSender;
import com.telleria.callback.DataCallback;
import com.telleria.callback.ResultCallback;
import com.telleria.common.CachePaths;

import java.util.HashMap;
import java.util.Map;

/**
 * 学院（课程、讲师、课程订单）的接口，地址在 CachePaths.collegeUrl 之下。回复没有 code 包装，
 * DataCallback 的 getObject() 是完整的响应内容。
 */
public class ApiClient {

	/** 课程详情 */
	public static void getCourseDetail(Context context, String token, int courseId,
			ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("course_id", courseId);
		send(context, HttpMethod.GET, "/api/course/detail", token, params, listener);
	}

	/** 我的课程，回复为课程数组 */
	public static void getMyCourse(Context context, int page, DataCallback callback) {
		Map<String, Object> params = new HashMap<>();
		params.put("page", page);
		send(context, HttpMethod.GET, "/api/course/my", null, params,
				new BeanCallback(callback, null, false));
	}

	/** 讲师详情，回复为 {data:讲师} */
	public static void getTeacherDetial(Context context, int teacherId, DataCallback callback) {
		Map<String, Object> params = new HashMap<>();
		params.put("teacher_id", teacherId);
		send(context, HttpMethod.GET, "/api/teacher/detail", null, params,
				new BeanCallback(callback, null, false));
	}

	/** 关注讲师 */
	public static void pressTeacher(Context context, int teacherId, ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("teacher_id", teacherId);
		send(context, HttpMethod.POST, "/api/teacher/follow", null, params, listener);
	}

	/** 取消关注讲师 */
	public static void cancelPressTeacher(Context context, int teacherId, ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("teacher_id", teacherId);
		send(context, HttpMethod.POST, "/api/teacher/unfollow", null, params, listener);
	}

	/** 创建课程订单 */
	public static void createOrder(Context context, String token, String courseId, String price,
			String payPrice, ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		// The course id and both prices go out as the caller's strings, with no conversion or
		// checks here.
		params.put("course_id", courseId);
		params.put("price", price);
		params.put("pay_price", payPrice);
		send(context, HttpMethod.POST, "/api/order/create", token, params, listener);
	}

	/** token 为 null 时用当前登录用户的 */
	private static void send(Context context, HttpMethod method, String path, String token,
			Map<String, Object> params, ResultCallback listener) {
		// access_token is written into the caller's map last, so it overwrites any key of the same
		// name; a non-null token, even an empty one, is used as is.
		params.put("access_token", token != null ? token : MyApplication.instance.getUser_token());
		// The path is appended directly, so it must begin with a slash, as every path in this
		// class does.
		HttpSender.send(context, method, CachePaths.collegeUrl + path, params, listener);
	}
}
