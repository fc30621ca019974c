/*
 * Requests a product's detail, comments, specs, info, after-sales text, join list and easy-buy or
 * try-buy data from the app server, downloads product images, and calls the vdian endpoints under
 * VDIAN_URL for a token, categories, image upload and item publishing. Each request method builds
 * its parameters and hands a new callback holding this observer to DepotApi,
 * CommonRequestHelperAlt or xUtils HttpUtils, and the result comes back through that callback. The
 * three onData methods turn a transport code and JSON body into a Bundle with code and msg, plus
 * parsed data, and broadcast it through the inherited dispatchEvent under the matching event name.
 * One shared instance comes from getInstance.
 */
package com.telleria.bean;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.telleria.api.CommonRequestHelperAlt;
import com.telleria.api.DepotApi;
import com.telleria.bean.store.WeidianGoodsBean;
import com.telleria.common.AppConfig;
import com.telleria.common.CachePaths;
import com.telleria.common.JsonUtils;
import com.telleria.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreDetailObserver extends Observer {

	/**
	 * Event names are the keys listeners watch for; the detail, comments and specs events are
	 * dispatched by the onData methods at the end of this class.
	 */
	public final static String ASK_FOR_DETAIL_EVENT = "ask_for_detail_event";
	public final static String ASK_FOR_COMMENTS_EVENT = "ask_for_comments_event";
	public final static String ASK_FOR_SPES_EVENT = "ask_for_spes_event";
	public static final String ASK_FOR_INFO_EVENT = "ask_for_info_event";// 获取商品图文详情
	public static final String ASK_FOR_SPACE_DETAIL_EVENT = "ask_for_space_detail_event";// 获取门店商品
	public static final String ASK_FOR_AFTER_EVENT = "ask_for_after_event";// 获取售后问题
	public static final String ASK_FOR_JOIN_EVENT = "ask_for_join_event";// 获取新参团
	public static final String EASY_BUY_EVENT = "easy_buy_event";
	public static final String TRY_BUY_EVENT = "try_buy_event";

	public static final String DOWNLOAD_GOODS_IMG = "down_goods_img";// 下载商品图片
	public static final String WEIDIAN_ALL_CLASS = "weidian_all_class";//微店分类
	public static final String SYNC_WEIDIAN_TOKEN = "sync_weidian_token";//微店token
	public static final String UPLOAD_WEIDIAN_IMG = "upload_weidian_img";//上传微店图片
	public static final String SYNC_WEIDIAN_UPLOAD = "sync_weidain_upload";//同步代卖到微店
	public static final String SYNC_WEIDIAN_GOOD = "sync_weidian_good";
	public static final String GET_SYNC_WEIDIAN_ACCOUNT = "get_sync_weidian_account";//获取发布商品绑定微店账号

	public static final String EASY_BUY_SELECT_ADDRESS_RESULT = "easy_buy_select_address_result";
	public static final String TRY_BUY_SELECT_ADDRESS_RESULT = "easy_buy_select_address_result";
	public static final String ASK_FOR_CLOSE_EASY_POP_EVENT = "ask_for_close_easy_pop_event";
	/**
	 * Shared instance, created on the first getInstance call and then reused because nothing here
	 * clears it.
	 */
	private static StoreDetailObserver mStoreDetailObserver;
	/** 微店开放平台 (its stand-in on port 8363) */
	private static final String VDIAN_URL = "http://" + System.getProperty("stub.host", "127.0.0.1") + ":8363";


	public static StoreDetailObserver getInstance() {
		if (mStoreDetailObserver == null) {
			mStoreDetailObserver = new StoreDetailObserver();
		}
		return mStoreDetailObserver;
	}

	/**
	 * Reports a failure under event with the fixed code -3 and a fixed failure message, which
	 * listeners can tell apart from the -1 that the onData methods use for a non-zero status in
	 * the body.
	 */
	final void dispatchFailEvent(String event) {
		dispatchEvent(event, -3, "请求失败！");
	}


	/**
	 * Both ints go straight to DepotApi together with the app-wide context from AppConfig, so
	 * callers need no Context of their own.
	 */
	public void askForSpes(int goodsId, int goodTypeId) {
		DepotApi.getGoodsNorms(AppConfig.appContext, new SpesChangedCallback(
				this), goodsId, goodTypeId);
	}

	public void askForAfterDetail(String id){
		DepotApi.getGoodsAfterInfo(AppConfig.appContext, new AfterSalesCallback(
						this),id);
	}


	public void askForComments(String goodsId, int offset) {
		DepotApi.getStoreComment(AppConfig.appContext, new DataCommentCallback(
				this), goodsId, offset);

	}


	public void askForInfo(String goodsId) {
		DepotApi.getGoodsInfo(AppConfig.appContext, new InfoCallback(this),
				goodsId);

	}

	public void getStoreInnovtionSpaceDetail(String goodsId){
		DepotApi.storeInnovtionSpaceDetail(AppConfig.appContext, new AskForSpaceDetailCallback(this), goodsId);
	}

	public void askForJoinDetop(String topId){
		DepotApi.getStoreNewJoinDetop(AppConfig.appContext,
				new JoinCallback(this),topId);
	}

	/**
	 * Appending "" leaves a non-null String unchanged but turns null into the text "null", which
	 * is then sent as the id.
	 */
	public void askForDetail(String goodsId) {
		DepotApi.getStoreDetail(AppConfig.appContext, new StoreDetailCallback(
				this), goodsId + "");
	}


	/**
	 * Sends spu as the only parameter to the easy-buy path on the app server; tryBuyRequest below
	 * differs only in its path and callback.
	 */
	public void easyBuyRequest(String spu){
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("spu", spu);
		CommonRequestHelperAlt.commonRquestGet(params, true, "/v1/goods/easy-buy", new EasyBuyCallback(this));

	}
	public void	tryBuyRequest(String spu){
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("spu", spu);
		CommonRequestHelperAlt.commonRquestGet(params, true, "/v1/goods/experience-purchase", new TryBuyCallback(this));

	}

	/**
	 * Only broadcasts ASK_FOR_CLOSE_EASY_POP_EVENT with no payload; no request is made.
	 */
	public void sendCloseEasyPop() {
		dispatchEvent(ASK_FOR_CLOSE_EASY_POP_EVENT);

	}

	/**
	 * Saves the image into the image cache directory under a name taken from the current time in
	 * milliseconds, e.g. a clock of 1234 ms gives <cache>/1234.jpg; the same path is also given to
	 * the callback, so it knows where the file was written.
	 */
	public void downloadGoodsImg(String httpUrl, Context context){
		HttpUtils http = new HttpUtils();
		String target = CachePaths.getImageCachePath(context)+ "/" + System.currentTimeMillis()+".jpg";
		http.download(httpUrl, target, false, false, new DownloadGoodsImgCallback(this ,target));
	}

	/**
	 * Asks the app server for the user's bound vdian account and sends no parameters.
	 */
	public void getWeidianSyncAccount(){
		HashMap<String, Object> p = new HashMap<String, Object>();
		CommonRequestHelperAlt.commonRquestGet(p, true, "/v1/user/user-bound",
				new WeidianAccountCallback(this));
	}

	/**
	 * Publishes good as an item: fastjson serializes the bean into param, and public carries the
	 * method name, access token, version 1.1 and json format as a JSON string built by
	 * concatenation.
	 */
	public void requestSyncWeidianGoods(String token, WeidianGoodsBean good){
		HashMap<String ,Object> map = new HashMap<>();

		final String paramString = JSON.toJSONString(good);

		map.put("param", paramString);
		String public_param = "{\"method\":\"vdian.item.add\",\"access_token\":\""+token+"\",\"version\":\"1.1\",\"format\":\"json\"}";


		map.put("public", public_param);

		// App-server calls pass a relative path and true, while every call to VDIAN_URL passes a
		// full URL and false; this one also uses commonRquest rather than the Get variant.
		CommonRequestHelperAlt.commonRquest(map, false, VDIAN_URL + "/api", new SyncWeidianGoodCallback(this));
	}

	/**
	 * The File object goes into the map as media next to the token; this method does not check
	 * that imgPath exists.
	 */
	public void weidianUploadImg(String imgPath , String token){
		HashMap<String ,Object> map = new HashMap<>();
		map.put("access_token" , token);


		File file = new File(imgPath);

		map.put("media",file);

		CommonRequestHelperAlt.commonRquest(map, false, VDIAN_URL + "/media/upload", new UploadWeidianImgCallback(this));
	}

	/**
	 * Here fastjson builds the public part from a map (method, token, version 1.0), unlike the
	 * concatenated string in requestSyncWeidianGoods; param is always the fixed JSON
	 * {"showNoCate":"0"}.
	 */
	public void requestWeidianClassAll(final String token){
		Map<String, Object> p3 = new HashMap<>();
		p3.put("method", "weidian.cate.get.list");
		p3.put("access_token", token);
		p3.put("version", "1.0");
		String public_param = JSON.toJSONString(p3);
		HashMap<String, Object> p2 = new HashMap<>();
		p2.put("param", "{\"showNoCate\":\"0\"}");
		p2.put("public" , public_param);
		CommonRequestHelperAlt.commonRquestGet(p2 , false, VDIAN_URL + "/api",new WeidianClassCallback(this));

	}

	/**
	 * Sends the app key, secret and the client_credential grant type through the Get helper to the
	 * /token path.
	 */
	public void requestWeidianToken(final String appId , final String appSec){
		HashMap<String, Object> p = new HashMap<String, Object>();
		p.put("appkey",appId);
		p.put("secret",appSec);
		p.put("grant_type","client_credential");
		CommonRequestHelperAlt.commonRquestGet(p, false, VDIAN_URL + "/token", new WeidianTokenCallback(this));

	}

	/**
	 * Transport code 0 with a body whose status is "0" gives code 0 and the NormsBean list under
	 * data; any other status gives code -1 and the body's msg; a non-zero transport code is copied
	 * along with the raw body as msg. With code 0 and an empty body no key is set, so listeners
	 * get an empty Bundle.
	 */
	protected void onDataSpesChanged(int code, String json) {
		Bundle data = new Bundle();
		if (code == 0) {
			if (StringUtils.isNoEmpty(json)) {
				// This response is judged by its status field, while the detail and comments
				// handlers read the code field.
				String status = JsonUtils.getStringFromJsonString("status",
						json);
				if ("0".equals(status)) {
					data.putInt("code", code);
					String dataJson = JsonUtils.getStringFromJsonString("data",
							json);
					List<NormsBean> spes = JsonUtils.JSON2Array(dataJson,
							NormsBean.class);
					// The list is cast to ArrayList so it can be stored as a Serializable in the
					// Bundle.
					data.putSerializable("data", ((ArrayList) spes));
				} else {
					data.putInt("code", -1);
					data.putString("msg",
							JsonUtils.getStringFromJsonString("msg", json));
				}
			}
		} else {
			data.putInt("code", code);
			data.putString("msg", json);
		}
		dispatchEvent(ASK_FOR_SPES_EVENT, data);
	}

	/**
	 * Follows the same flow as onDataSpesChanged but reads the code field; the parsed
	 * StoreNewDetail is passed as a separate dispatch argument, not put in the Bundle, and it
	 * stays null on every path except success.
	 */
	final void onDataDetailChanged(int code, String json) {
		Bundle data = new Bundle();
		StoreNewDetail detail = null;
		if (code == 0) {
			if (StringUtils.isNoEmpty(json)) {
				String status = JsonUtils.getStringFromJsonString("code", json);
				if ("0".equals(status)) {
					data.putInt("code", code);
					String dataJson = JsonUtils.getStringFromJsonString("data",
							json);
					detail = JsonUtils.JSON2Object(dataJson, StoreNewDetail.class);
				} else if("500012".equals(status)){
					data.putInt("code", 500012);
					data.putString("msg",JsonUtils.getStringFromJsonString("msg", json));
				}else {
					data.putInt("code", -1);
					data.putString("msg",
							JsonUtils.getStringFromJsonString("msg", json));
				}
			}
		} else {
			data.putInt("code", code);
			data.putString("msg", json);
		}
		dispatchEvent(ASK_FOR_DETAIL_EVENT, data, detail);
	}

	/**
	 * Has the same shape as onDataDetailChanged for a page of comments: the CommentnNewBean list
	 * is dispatched next to the Bundle and stays null unless the code field is "0".
	 */
	protected void onDataCommentChanged(int code, String json) {
		Bundle data = new Bundle();
		List<CommentnNewBean> commentn = null;
		if (code == 0) {
			if (StringUtils.isNoEmpty(json)) {
				String status = JsonUtils.getStringFromJsonString("code", json);
				if ("0".equals(status)) {
					data.putInt("code", code);
					String dataJson = JsonUtils.getStringFromJsonString("data",
							json);
					commentn = JsonUtils.JSON2Array(dataJson,
							CommentnNewBean.class);
				} else {
					data.putInt("code", -1);
					data.putString("msg",
							JsonUtils.getStringFromJsonString("msg", json));
				}
			}
		} else {
			data.putInt("code", code);
			data.putString("msg", json);
		}
		dispatchEvent(ASK_FOR_COMMENTS_EVENT, data, commentn);
	}
}
