/*
 * Holds one shared manager for the distribution home screen. It sends token-refresh, identify,
 * class-list, home-data and product-search POST requests, each carrying the current user token,
 * and gives every reply to a callback object built with this manager. parseJsonData fills homeMaps
 * from a reply under the four section keys, and updataMianUI raises an event through the inherited
 * dispatchEvent. Callers reach the manager through newInstance, which creates it on first use and
 * returns that same object on every later call.
 */
package com.telleria.bean.channel;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.telleria.activity.MyApplication;
import com.telleria.api.HttpSender;
import com.telleria.bean.Observer;
import com.telleria.common.AppConfig;
import com.telleria.common.JsonUtils;
import com.telleria.util.StringUtils;
import com.xinyi.wjy.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页分销管理者
 */
public class ChannelMainMannager extends Observer {
	public static ChannelMainMannager mChannelMainMannager;

	public List<ChanneledClsBean> clsList;

	public Map<String, List<Map<String, Object>>> homeMaps;

	/**
	 * Holds six entries, the same count as classStrings below.
	 */
	public static final String[] ids = { "0,10", "0,11", "0,12", "0,13",
			"0,14" , "0,16" };

	public static final int classStrings[] = { R.string.food_drink,
			R.string.child_food, R.string.skin_care_good, R.string.health_food,
			R.string.sea_food, R.string.other_goods };

	/**
	 * 必须调用loadClsData或identify方法才有数据
	 */
	public static ChannelMainMannager newInstance() {
		// The instance is created lazily on the first call, with no locking, so every later call
		// returns the same object and the fields it holds.
		if (mChannelMainMannager == null) {
			mChannelMainMannager = new ChannelMainMannager();
		}
		return mChannelMainMannager;
	}

	/**
	 * 首页分销
	 */
	public static final String CHANNEL_MAIN_HOME_ENVENT = "channel_main_home_envent";
	public static final String CHANNEL_IDENTIFY_EVENT = "channel_identify_event";
	public static final String CHANNEL_IDENTIFY_TOKEN_EVENT = "channel_identify_token_event";
	public static final String CHANNEL_MAIN_SEARCH_ENVENT = "channel_main_search_envent";
	public static final String CHANNEL_MAIN_CLS_ENVENT = "channel_main_cls_envent";

	public static final String HOT_KEY = "hot_goods";

	public static final String NEW_KEY = "new_goods";

	public static final String TEAM_KEY = "good_team";

	public static final String TOP_KEY = "top";

	public static final String CHANNEL_HOME_NO_DATA_EVENT = "channel_home_no_data_event";

	public void getRefreshToken() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("access_token",
				MyApplication.instance.getUser_token());
		HttpSender.send(AppConfig.appContext, HttpMethod.POST,
				"/account/account-cache/refresh-token", params,
				new ChannelIdentifyTokenCallback(this));
	}

	public void identify() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("access_token",
				MyApplication.instance.getUser_token());
		HttpSender.send(AppConfig.appContext, HttpMethod.POST,
				"/v1/agent/index/identify", params,
				new ChannelIdentifyCallback(this));
	}

	public boolean isClsData() {
		// True only when clsList has been set and holds at least one class; a null list and an
		// empty list both give false.
		return clsList != null && clsList.size() > 0;
	}

	public void loadClsData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("access_token",
				MyApplication.instance.getUser_token());
		HttpSender.send(AppConfig.appContext, HttpMethod.POST,
				"/v1/agent/goods/class", params,
				new ChannelMainClsCallback(this));
	}

	public void loadHomeData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("access_token",
				MyApplication.instance.getUser_token());
		HttpSender.send(AppConfig.appContext, HttpMethod.POST,
				"/v1/agent/index", params, new ChannelMainHomeCallback(this));
	}

	/**
	 * 搜索产品
	 * 
	 * @param search
	 * @param offset
	 */
	public void searchGoods(String search, int offset) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("access_token",
				MyApplication.instance.getUser_token());
		// Joining with "" turns a null search into the text "null" instead of leaving the key out;
		// the offset also goes as text, so 20 is sent as "20".
		params.put("find", search + "");
		params.put("offset", offset + "");
		HttpSender.send(AppConfig.appContext, HttpMethod.POST,
				"/v1/agent/goods/product-find", params,
				new ChannelMainSearchCallback(this, search));
	}

	final void parseJsonData(String data) {
		// homeMaps is replaced by a fresh map on every call, so data from an earlier reply is
		// dropped even when this reply holds nothing.
		homeMaps = new HashMap<String, List<Map<String, Object>>>();
		String topJson = JsonUtils.getStringFromJsonString(TOP_KEY, data);
		String newStr = JsonUtils.getStringFromJsonString(NEW_KEY, data);
		String teamStr = JsonUtils.getStringFromJsonString(TEAM_KEY, data);
		String hotStr = JsonUtils.getStringFromJsonString(HOT_KEY, data);

		// If all four sections come back empty, homeMaps stays an empty map. If any one of them is
		// present, all four keys are stored, the empty ones included, each holding whatever
		// JsonUtils.jsonToListMap returns for its string.
		if (StringUtils.isNoEmpty(topJson) || StringUtils.isNoEmpty(newStr)
				|| StringUtils.isNoEmpty(teamStr)
				|| StringUtils.isNoEmpty(hotStr)) {
			homeMaps.put(TOP_KEY, JsonUtils.jsonToListMap(topJson));
			homeMaps.put(NEW_KEY, JsonUtils.jsonToListMap(newStr));
			homeMaps.put(TEAM_KEY, JsonUtils.jsonToListMap(teamStr));
			homeMaps.put(HOT_KEY, JsonUtils.jsonToListMap(hotStr));
		}
	}

	// /////////////////相关业务操作对应事件///////////////////////////////
	public void updataMianUI() {
		// Only raises the no-data event; it sends no request and changes no fields.
		dispatchEvent(CHANNEL_HOME_NO_DATA_EVENT);
	}
}
