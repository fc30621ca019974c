/*
 * Receives asynchronous results for TeamShowActivity, keyed by event name, with data[0] a status
 * of 0 for success or -1 and -4 for failures. The show event binds and animates the team info or
 * finishes the screen. The identify event marks the user a wholesaler and requests a token, and
 * the token event then sends the join request, so joining runs as a chain of three events. The
 * auto-channel event flips or restores the auto switch; statuses not listed are ignored.
 */
package com.telleria.activity.channeled;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.User;
import com.telleria.bean.channel.ChannelMainMannager;
import com.telleria.bean.channel.TeamDeailMannager;
import com.telleria.bean.channel.TeamShowBean;
import com.telleria.util.Logger;
import com.telleria.util.ToastUtils;
import com.xinyi.wjy.R;

class TeamShowEventCallback implements IRunnableWithParams {
	final TeamShowActivity activity;
	TeamShowEventCallback(TeamShowActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run(String event, Object[] data) {
		// Unboxed before the event name is checked, so every event must carry an Integer in
		// data[0].
		int status = (Integer) data[0];
		if ("team_detail_show_event".equals(event)) {
			switch (status) {
			case 0:
				// On success data[1] is the bean; a null bean leaves the screen unchanged.
				activity.teamShowBean = (TeamShowBean) data[1];
				if (activity.teamShowBean != null) {
					activity.bindTeamInfo();
					activity.animateIn(activity.animLayout);
				}
				break;

			case -1:
				ToastUtils.showLong(activity.context, activity.getString(R.string.system_erorr));
				activity.finish();
				break;

			case -4:
				ToastUtils.showShort(activity.context, activity.getString(R.string.team_detail_no_data));
				activity.finish();
				break;

			default:
				break;
			}
		} else if ("channel_identify_event".equals(event)) {
			switch (status) {
			case 0:
				User.newItence().is_wholesaler = true;
				ChannelMainMannager.newInstance().getRefreshToken();
				break;
			case -1:
				ToastUtils.showLong(activity.context, activity.getString(R.string.loading_network_fail_text));
				break;
			case -4:
				Logger.e("ChannelMainMannager.CHANNEL_IDENTIFY_EVENT："+data[1]);
				break;
			}
		} else if ("channel_identify_token_event".equals(event)) {
			switch (status) {
			case 0:
				TeamDeailMannager.getInstance().operateTeam("/v1/agent/team/team-join", "team_detail_join_event");
				break;
			case -1:
				ToastUtils.showLong(activity.context, activity.getString(R.string.loading_network_fail_text));
				break;
			case -4:
				Logger.e("teamshow-ChannelMainMannager.CHANNEL_IDENTIFY_TOKEN_EVENT："+"NO_DATA");
				break;
			}
		} else {
			TeamDeailMannager.getInstance();
			if ("team_show_auto_channel".equals(event)) {
				switch (status) {
				case 0:
					// autoEnabled flips only on success; on failure the toggle is set back to the
					// stored value.
					activity.autoEnabled = !activity.autoEnabled;
					break;
				case -1:// 失败
					activity.autoToggle.setChecked(activity.autoEnabled);
					ToastUtils.showLong(activity.context, activity.getString(R.string.loading_network_fail_text));
					break;
				case -4:
					activity.autoToggle.setChecked(activity.autoEnabled);
					// For -4, data[1] carries the message shown to the user.
					ToastUtils.showLong(activity.context, data[1]+"");
					break;
				}
			}
		}
	}
		
}
