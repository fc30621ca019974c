/*
 * Sends the distribution requests for goods, classes and teams through CommonRequestHelper, one
 * method per server path, and gives each reply to a callback object built with this instance.
 * Three methods also hand their callback an event name chosen by the caller. Listeners are reached
 * through the inherited dispatchEvent, and dispatchFailEvent sends a fixed failure code under any
 * event name it is given. The single instance comes from getInstance.
 */
package com.telleria.bean.channel;

import com.telleria.api.CommonRequestHelper;
import com.telleria.bean.Observer;

import java.util.HashMap;

public class Channeled extends Observer {
	private static Channeled instance;

	public static String getProductListEvent = "get_product_list_event";
	public static String teamSortEvent = "team_sort_event";
	public static String teamSearchEvent = "team_search_event";
	public static String showPlaceViewEvent = "show_place_view_event";
	public static String channeledClassListEvent = "channeld_class_list_event";
	public static String channeledClassFilterEvent = "channeled_class_filter_event";
	public static String channeledMyTeamMyCreate = "channeled_my_team_create_event";
	public static String channeledMyTeamMyJoin = "channeled_my_team_join_event";
	public static String channeledContinuteTeam = "channeled_continute_team";
	public static String channeledDetailTeam = "channeled_detail_team";
	public static String channeledQueryOldTeamById = "channeled_old_team_id";
	public static String channeledCreateTeam = "channeled_create_team";
	public static String channeledAddChannel = "channeled_add_channel";
	public static String channeledInfoEvent = "channeled_info_event";

	final void dispatchFailEvent(String eventName) {
		// Every failure goes out with code -3 and the same message text, whatever the request was,
		// so listeners can tell failures apart only by the event name.
		dispatchEvent(eventName, -3, "请求失败！");
	}

	public static Channeled getInstance() {
		// The outer check skips the lock once the instance exists. The inner check, made while
		// holding the lock, stops two threads that both saw null from each creating an instance.
		if (instance == null) {
			synchronized (Channeled.class) {
				if (instance == null) {
					instance = new Channeled();
				}
			}
		}
		return instance;
	}

	public void addToChannel(String goodsId) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("goods_id", goodsId);
		CommonRequestHelper.commonRquest(params, true,
				"/v1/agent/index/channel-me",
				new ChanneledAddChannelCallback(this));
	}

	public void createTeam(HashMap<String, Object> params) {
		CommonRequestHelper.commonRquest(params, true,
				"/v1/agent/team/new-fount-team",
				new ChanneledCreateTeamCallback(this));
	}

	public void getChannelInfo(String goodsId) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("spu", goodsId);
		// Unlike the other requests, this one goes through commonRquestGet; the goods id is sent
		// under the key spu, and channel is fixed at 1.
		params.put("channel", 1);
		CommonRequestHelper.commonRquestGet(params, true,
				"/v2/goods/detail", new ChanneledInfoCallback(this));
	}

	/** The reply goes out under event, so a list can take the replies to its own requests alone. */
	public void getChanneledClassList(int offSet, String class_id, String event) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// class_id + "" turns a null class id into the text "null", so the classID key is always
		// present.
		params.put("offset", offSet + "");
		params.put("classID", class_id + "");
		CommonRequestHelper.commonRquest(params, false,
				"/v1/agent/goods/find-class",
				new ChanneledClassListCallback(this, event));
	}

	public void getChanneledFilterList(String class_id, int brand, int price,
			int offSet) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("offset", offSet + "");
		params.put("category", class_id + "");
		// A value of -1 leaves that key out of the request. Any other value is sent one higher:
		// brand 0 goes out as sort 1, and price 2 goes out as brand 3.
		if (brand != -1) {
			params.put("sort", brand + 1);
		}
		if (price != -1) {
			params.put("brand", price + 1);
		}

		CommonRequestHelper.commonRquest(params, false,
				"/v1/agent/goods/screen-class",
				new ChanneledClassFilterCallback(this));
	}

	public void getDetailTeam(String goodsId, int offSet) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("goods_id", goodsId);
		// The offset is sent as an int here, whereas the class-list and product-list methods send
		// it as text.
		params.put("offset", offSet);
		CommonRequestHelper.commonRquest(params, true,
				"/v1/agent/goods/goods-team",
				new ChanneledDetailCallback(this));
	}

	public void getMyTeamCreateData(int offSet) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("offset", offSet);
		CommonRequestHelper.commonRquest(params, true,
				"/v1/agent/team/my-team-production",
				new ChanneledMyCreateTeamCallback(this));
	}

	public void getMyTeamJoinData(int offSet) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("offset", offSet);
		CommonRequestHelper.commonRquest(params, true,
				"/v1/agent/team/my-team-join",
				new ChanneledMyJoinTeamCallback(this));
	}

	public void getProductList(int type, int offSet) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Both values go out as text: type 1 with offset 20 becomes hamal "1" and offset "20".
		params.put("hamal", type + "");
		params.put("offset", offSet + "");
		CommonRequestHelper.commonRquest(params, false,
				"/v1/agent/goods/dock-goods",
				new ChanneledProductListCallback(this));
	}

	/**
	 * teamParams为null时请求团队排行，否则按条件筛选团队
	 */
	public void getTeamSortList(int offSet, HashMap<String, Object> teamParams,
			String event) {
		String pathName = "/v1/agent/team/team-ranking";
		if (teamParams != null) {
			pathName = "/v1/agent/team/team-filter";
		} else {
			teamParams = new HashMap<String, Object>();
		}
		// The offset is written into the map the caller passed, so that map is changed, and a
		// reused map carries the last offset.
		teamParams.put("offset", offSet);
		CommonRequestHelper.commonRquest(teamParams, true, pathName,
				new ChanneledTeamListCallback(this, event));
	}

	public void queryHasOldTeam(String goodsId) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("goods_id", goodsId);
		CommonRequestHelper.commonRquest(params, true,
				"/v1/agent/team/opinion-team",
				new ChanneledTeamListCallback2(this));
	}

	public void queryTeamInfoById(String teamId) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("team_id", teamId);
		CommonRequestHelper.commonRquest(params, true,
				"/v1/agent/team/old-fount-team",
				new ChanneledOldTeamCallback(this));
	}

	public void searchTeam(int offSet, HashMap<String, Object> params,
			String event) {
		// params must not be null, because the offset is written into it at once. As in
		// getTeamSortList, the caller's map is changed.
		params.put("offset", offSet);
		CommonRequestHelper.commonRquest(params, true,
				"/v1/agent/team/team-finde",
				new ChanneledTeamListAltCallback(this, event));
	}

}
