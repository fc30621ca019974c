/*
 * Sends three kinds of request to one base URL through HttpSender. Two are GET token requests that
 * differ in their grant_type and in which credential they carry. The third is a POST to /api
 * carrying the caller's prepared public and param JSON strings unchanged.
 */
package com.telleria.net;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.telleria.api.HttpSender;
import com.telleria.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 微店开放平台的接口：授权码换 token、刷新 token、创建商品。回复为
 * {status:{status_code, status_reason}, result}。
 */
public class VdianApi {

	/** 微店开放平台地址 */
	static final String baseUrl = "http://" + System.getProperty("stub.host", "127.0.0.1") + ":8363";

	/** 用授权码换取 access_token */
	public static void getToken(Context context, ResultCallback listener, String code) {
		Map<String, Object> params = new HashMap<>();
		params.put("code", code);
		// The OAuth2 grant_type names the credential the request carries, here the one-time
		// authorization code.
		params.put("grant_type", "authorization_code");
		HttpSender.send(context, HttpMethod.GET, baseUrl + "/oauth2/access_token", params, listener);
	}

	/** 用 refresh_token 刷新 access_token */
	public static void getRefreshToken(Context context, ResultCallback listener, String refreshToken) {
		Map<String, Object> params = new HashMap<>();
		params.put("refresh_token", refreshToken);
		// This grant_type pairs with the refresh_token parameter, so no authorization code is
		// needed.
		params.put("grant_type", "refresh_token");
		HttpSender.send(context, HttpMethod.GET, baseUrl + "/oauth2/refresh_token", params, listener);
	}

	/** 创建微店商品：publicData 为公共参数 JSON（method vdian.item.add），paramData 为商品 JSON */
	public static void createVGoods(Context context, ResultCallback listener, String publicData,
			String paramData) {
		Map<String, Object> params = new HashMap<>();
		// Both strings are forwarded exactly as the caller built them; nothing here assembles or
		// validates the JSON.
		params.put("public", publicData);
		params.put("param", paramData);
		HttpSender.send(context, HttpMethod.POST, baseUrl + "/api", params, listener);
	}
}
