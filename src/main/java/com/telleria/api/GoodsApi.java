/*
 * Channel endpoints. Home, apply and token refresh send no parameters, while category and goods
 * detail are read through sendRequestToServerWithGet. The three team actions share teamRequest,
 * which sends a one-entry map to the path each of them names.
 */
package com.telleria.api;

import android.content.Context;

import com.telleria.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道（承销）旧版界面的接口：首页、分类、商品与团队；回调拿到原始响应内容
 */
public class GoodsApi {

	/** 渠道首页：广告、推荐团队和商品 */
	public static void getHome(Context context, ResultCallback listener) {
		UserApi.sendRequestToServer("/v1/channel/home", null, listener);
	}

	/** 申请成为承销商 */
	public static void applyFor(Context context, ResultCallback listener) {
		UserApi.sendRequestToServer("/v1/channel/apply", null, listener);
	}

	/** 刷新 access_token，回复为 {access_token} */
	public static void refreshToken(Context context, ResultCallback listener) {
		// Uses a path outside the /v1 prefix. Reading the new token from the reply is left to the
		// listener.
		UserApi.sendRequestToServer("/account/account-cache/refresh-token", null, listener);
	}

	/** 商品分类（与商城分类相同） */
	public static void getCategory(Context context, ResultCallback listener) {
		UserApi.sendRequestToServerWithGet("/v1/goods/category", null, listener);
	}

	/** 渠道商品详情 */
	public static void getGoodsDetail(Context context, ResultCallback listener, String goodsId) {
		Map<String, Object> params = new HashMap<>();
		params.put("goods_id", goodsId);
		UserApi.sendRequestToServerWithGet("/v1/channel/goods-detail", params, listener);
	}

	/** 团队详情 */
	public static void getTeamDetial(Context context, int teamId, ResultCallback listener) {
		teamRequest("/v1/channel/team-detail", teamId, listener);
	}

	/** 加入团队 */
	public static void joinTeam(Context context, int teamId, ResultCallback listener) {
		teamRequest("/v1/channel/team-join", teamId, listener);
	}

	/** 退出团队 */
	public static void leaveTeam(Context context, int teamId, ResultCallback listener) {
		teamRequest("/v1/channel/team-leave", teamId, listener);
	}

	/**
	 * Builds a new map per call holding only team_id. For example, joinTeam(ctx, 7, cb) sends
	 * team_id=7 to /v1/channel/team-join.
	 */
	private static void teamRequest(String path, int teamId, ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("team_id", teamId);
		UserApi.sendRequestToServer(path, params, listener);
	}
}
