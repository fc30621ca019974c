/*
 * Keeps one team's detail state in a lazily created singleton and sends that team's requests.
 * Callers set teamId, and state where needed, before requesting: every request reads teamId and
 * getTeamDetail also sends state. Each request posts its fields plus the current user token
 * through HttpSender, with a callback built around this manager. parseJsonData fills the lead or
 * member bean, ranking list, goods image and channel-over flag from a detail response, and the
 * getters expose them. clearData resets all of this.
 */
package com.telleria.bean.channel;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.telleria.activity.MyApplication;
import com.telleria.api.HttpSender;
import com.telleria.bean.Observer;
import com.telleria.common.AppConfig;
import com.telleria.common.JsonUtils;
import com.telleria.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 团队详情管理者
 */
public class TeamDeailMannager extends Observer {

	public static final int TEAM_OBSERVER = 0;
	public static final int TEAM_LEAD = 1;
	public static final int TEAM_MEMBER = 2;
	public static final int TEAM_DISMISS = 3;

	/**
	 * getInstance creates this on first use. clearData does not replace it, so the same object
	 * serves later teams.
	 */
	public static TeamDeailMannager mTeamDeailMannager;
	// 团队详情事件
	public static final String TEAM_DETAIL_EVENT = "team_detail_event";
	// 更新团队详情事件
	public static final String TEAM_DETAIL_DISMISS_EVENT = "team_detail_dismiss_event";
	public static final String TEAM_DETAIL_JOIN_EVENT = "team_detail_join_event";
	public static final String TEAM_DETAIL_EXIT_EVENT = "team_detail_exit_event";
	public static final String TEAM_DETAIL_NOTICE_EVENT = "team_detail_notice_event";
	// 公开主页事件
	public static final String TEAM_DETAIL_SHOW_EVENT = "team_detail_show_event";
	// 自动渠道事件
	public static final String TEAM_DETAIL_AUTO_CHANNEL = "team_show_auto_channel";

	private MemberBean memberBean;
	private LeadBean leadBean;
	/**
	 * Starts empty, and clearData sets it back to empty rather than null.
	 */
	private String goods_img = "";

	public static TeamDeailMannager getInstance() {
		if (null == mTeamDeailMannager) {
			mTeamDeailMannager = new TeamDeailMannager();
		}
		return mTeamDeailMannager;
	}

	private List<RunkingBean> rankingBeans;
	/** 是否渠道完成 */
	private boolean isChannelOver;
	private int state;
	/**
	 * Package-private and 0 until setTeamId is called. Each request sends it as a decimal string,
	 * e.g. 12 becomes "12".
	 */
	int teamId;

	/**
	 * 自动渠道
	 */
	public void autoChannel(int goodsContinue) {
		Map<String, Object> map = new HashMap<String, Object>();
		// Values go in as strings via + "". The token is read at call time, so it reflects the
		// latest stored user token.
		map.put("goods_continue", goodsContinue + "");
		map.put("team_id", teamId + "");
		map.put("access_token", MyApplication.instance.getUser_token());
		HttpSender.send(AppConfig.appContext, HttpMethod.POST,
				"/v1/agent/goods/goods-channel", map,
					new TeamAutoChannelCallback(this));
	}

	/**
	 * 清除缓存
	 */
	public void clearData() {
		teamId = 0;
		state = 0;
		isChannelOver = false;
		goods_img = "";
		leadBean = null;
		memberBean = null;
		// The list is emptied before it is dropped, so a caller still holding it from
		// getRankingBeans sees it empty too.
		if (null != rankingBeans) {
			rankingBeans.clear();
			rankingBeans = null;
		}
	}

	public String getGoods_img() {
		return goods_img;
	}
	
	public LeadBean getLeadBean() {
		return leadBean;
	}

	public MemberBean getMemberBean() {
		return memberBean;
	}

	public List<RunkingBean> getRankingBeans() {
		return rankingBeans;
	}

	public int getState() {
		return state;
	}
	/**
	 * 团队详情
	 */
	public void getTeamDetail() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("team_id", teamId + "");
		map.put("state", state + "");
		map.put("access_token", MyApplication.instance.getUser_token());
		HttpSender.send(AppConfig.appContext, HttpMethod.POST,
				"/v1/agent/team/team-my-details", map,
					new TeamDetailLoadCallback(this));
	}

	public int getTeamId() {
		return teamId;
	}

	public boolean isChannelOver() {
		return isChannelOver;
	}

	public boolean isProfit() {
		// True when either present bean has return_profit above 0. With both beans null, e.g.
		// before any parse, it is false.
		return (null != leadBean && leadBean.getReturn_profit() > 0)
				|| (null != memberBean && memberBean.getReturn_profit() > 0);
	}

	public void noticeUpdateTeam(String event, int dismiss) {
		// Dispatches the given event with status 0 and the dismiss value as its extra argument.
		dispatchEvent(event, 0, dismiss);
	}
	final void parseJsonData(String jsonData) throws JSONException {
		String header = JsonUtils.getStringFromJsonString("header", jsonData);
		String member = JsonUtils.getStringFromJsonString("member", jsonData);
		String ranking = JsonUtils.getStringFromJsonString("ranking", jsonData);
		String isOver = JsonUtils.getStringFromJsonString("end_channel",
				jsonData);
		goods_img = JsonUtils.getStringFromJsonString("goods_img",
				jsonData);
		// An empty end_channel leaves the flag as it was. "1" sets it true and any other number
		// sets it false, e.g. "0". A non-numeric value makes Integer.valueOf throw
		// NumberFormatException.
		if (StringUtils.isNoEmpty(isOver)) {
			isChannelOver = 1 == Integer.valueOf(isOver);
		}
		// header wins over member: when header is non-empty, only its first element becomes
		// leadBean and member is not read. Beans, and the ranking list, whose key is empty keep
		// their earlier values until clearData.
		if (StringUtils.isNoEmpty(header)) {
			// Malformed header text throws JSONException, which the method declares and passes to
			// its caller.
			JSONArray dataArr = new JSONArray(header);
			if (null != dataArr && dataArr.length() > 0) {
				leadBean = JsonUtils.JSON2Object(dataArr.get(0)
						.toString(), LeadBean.class);
			}
		} else if (StringUtils.isNoEmpty(member)) {
			List<MemberBean> members = JsonUtils.JSON2Array(member, MemberBean.class);
			if (members != null && !members.isEmpty()) {
				memberBean = members.get(0);
			}
		}
		if (StringUtils.isNoEmpty(ranking)) {
			rankingBeans = JsonUtils.JSON2Array(
					ranking,  RunkingBean.class);
		}
	}
	/**
	 * 操作团队
	 */
	public void operateTeam(String url, String event) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("team_id", teamId + "");
		map.put("access_token", MyApplication.instance.getUser_token());
		// The caller chooses the endpoint and the event, and the event is handed to
		// TeamDetailUpdateCallback. One method therefore serves any team operation that needs only
		// team_id and the token.
		HttpSender.send(AppConfig.appContext, HttpMethod.POST,
				url, map, new TeamDetailUpdateCallback(this, event));
	}

	/**
	 * 发布消息
	 */
	public void releaseNotice(String notice) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("team_id", teamId + "");
		// notice + "" turns a null notice into the text "null".
		map.put("notice", notice + "");
		map.put("access_token", MyApplication.instance.getUser_token());
		HttpSender.send(AppConfig.appContext, HttpMethod.POST,
				"/v1/agent/team/notice", map,
					new TeamDetailNoticeCallback(this));
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}

	/**
	 * 公开主页
	 */
	public void teamShow() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("team_id", teamId + "");
		map.put("access_token", MyApplication.instance.getUser_token());
		HttpSender.send(AppConfig.appContext, HttpMethod.POST,
				"/v1/agent/team/public-details", map,
					new TeamDetailShowCallback(this));
	}
}
