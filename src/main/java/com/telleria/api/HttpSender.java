/*
 * Sends requests through one shared HttpUtils instance. send checks connectivity, turns a relative
 * path into a full API URL, resets timeout, pool size and cache expiry on the shared instance,
 * then issues the call with a callback that forwards to the ResultCallback. The Map overload
 * converts values into RequestParams in buildParams, placing the token, files, bitmaps and plain
 * values by type and method, while the RequestParams overload passes ready-made parameters.
 * sendGET skips those checks and uses SilentCallback with a one-second cache expiry.
 */
package com.telleria.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.telleria.callback.ResultCallback;
import com.telleria.common.AppConstants;
import com.telleria.util.Logger;
import com.telleria.util.NetworkUtils;
import com.telleria.util.StringUtils;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * 请求发送器
 */
public class HttpSender {

	/**
	 * Shared by every call, so each send method sets its configuration just before sending;
	 * settings left by one call remain for the next.
	 */
	private static HttpUtils httpUtils = new HttpUtils();

	/**
	 * 发送请求
	 * 
	 * @param context
	 *            应用程序环境
	 * @param method
	 *            请求方法
	 * @param path
	 *            请求地址
	 * @param params
	 *            请求参数
	 * @param listener
	 *            回调函数
	 */
	public static void send(Context context, HttpMethod method, String path,
			Map<String, Object> params, ResultCallback listener) {
		// A null context skips the connectivity check and goes straight to sending. When offline,
		// the listener gets "no network", the loading dialog is closed and no request is made.
		if (context != null && !NetworkUtils.isConnected(context)) {
			ToastUtils.showShort(context, "请检查网络");
			listener.onFailure("no network");
			DialogUtils.closeLoadingDialog();
		} else {
			// For example, "/v1/user/info" becomes AppConstants.apiUrl + "/v1/user/info", while a
			// full http or https URL is used unchanged.
			if (!path.startsWith("http://") && !path.startsWith("https://")) {
				path = AppConstants.apiUrl + path;
			}
			Logger.error("url=" + path);
			// 设置请求超时10秒
			httpUtils.configTimeout(10000);
			// 设置请求并发线程池最大线程数
			httpUtils.configRequestThreadPoolSize(10);
			// 设置当前请求的缓存超时时间
			httpUtils.configCurrentHttpCacheExpiry(0L);
			httpUtils.send(method, path, buildParams(method, params),
					new ApiCallback(listener));
		}
	}

	/**
	 * 发送 GET 请求
	 * 
	 * @param context
	 *            应用程序环境
	 * @param path
	 *            请求路径
	 * @param listener
	 *            回调函数
	 */
	public static void sendGET(Context context, String path,
			ResultCallback listener) {
		// Sets a one-second cache expiry instead of the zero set by send. The URL is used as
		// given, with no apiUrl prefix and no network check.
		httpUtils.configCurrentHttpCacheExpiry(1000L);
		httpUtils.configRequestThreadPoolSize(10);
		Logger.error("url=" + path);
		httpUtils.configRequestThreadPoolSize(10);
		httpUtils.send(HttpMethod.GET, path, new SilentCallback(listener));
	}

	/**
	 * 生成参数对象
	 */
	private static RequestParams buildParams(HttpMethod method,
			Map<String, Object> params) {
		// Stays null when params is null or empty, so the request then carries no parameters.
		RequestParams requestParams = null;
		if (params != null && params.size() > 0) {
			StringBuilder paramsBuilder = new StringBuilder();
			requestParams = new RequestParams("UTF-8");
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				// 只记录参数名，避免在日志中输出令牌和密码
				paramsBuilder.append(entry.getKey()).append("&");
				// A non-empty token always goes into the query string, even for POST. An empty
				// token falls through and is handled like any other value.
				if (TextUtils.equals("access_token",
						entry.getKey())
						&& StringUtils.isNoEmpty(entry.getValue() + "")) {
					requestParams.addQueryStringParameter(entry.getKey(),
							entry.getValue() + "");
					continue;
				}
				// 文件
				if (entry.getValue() instanceof File) {
					requestParams.addBodyParameter(entry.getKey(),
							(File) entry.getValue(),
							"image/jpeg");
					continue;
				}
				// 图片以 JPEG 流上传
				if (entry.getValue() instanceof Bitmap) {
					try {
						Bitmap bitmap = (Bitmap) entry.getValue();
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						// Compressed at quality 100 into memory. available() on a
						// ByteArrayInputStream gives the full byte count used as the part length,
						// and if this throws, the entry is left out of the request.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
						InputStream isBm = new ByteArrayInputStream(
								baos.toByteArray());
						requestParams.addBodyParameter(entry.getKey(), isBm,
								isBm.available(), "", "image/jpeg");
						continue;
					} catch (IOException e) {
						e.printStackTrace();
						continue;
					}
				}
				// 其他参数
				if (method == HttpMethod.POST) {
					requestParams.addBodyParameter(entry.getKey(),
							entry.getValue() + "");
				} else if (method == HttpMethod.GET) {
					requestParams.addQueryStringParameter(entry.getKey(),
							entry.getValue() + "");
				}

			}
			System.out.println(paramsBuilder.toString());
		}
		return requestParams;
	}

	public static void send(Context context, HttpMethod method, String path,
			RequestParams params, ResultCallback listener) {
		if (context != null && !NetworkUtils.isConnected(context)) {
			ToastUtils.showShort(context, "请检查网络");
			listener.onFailure("no network");
			DialogUtils.closeLoadingDialog();
		} else {
			if (!path.startsWith("http://") && !path.startsWith("https://")) {
				path = AppConstants.apiUrl + path;
			}
			Logger.error("url=" + path);
			httpUtils.configTimeout(10000);
			httpUtils.configRequestThreadPoolSize(10);
			httpUtils.configCurrentHttpCacheExpiry(0L);
			httpUtils.send(method, path, params, new RequestParamsCallback(listener));
		}
	}

}
