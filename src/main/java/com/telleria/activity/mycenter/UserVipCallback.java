/*
 * Handles the VIP reply in three cases: no response or a failed request toasts the network failure
 * text, a non-success code toasts the server msg, and a success parses data and writes level and
 * point both to the shared User and to the two text rows.
 */
package com.telleria.activity.mycenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.bean.User;
import com.telleria.callback.DataCallback;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

/**
 * VIP data {point, level, ...} updates the user and the level and jiezi rows.
 */
class UserVipCallback extends DataCallback {

	final UserActivity activity;

	UserVipCallback(UserActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void loadData(boolean success, Object state, HttpRespObject resp) {
		DialogUtils.closeLoadingDialog();
		if (!success || resp == null) {
			ToastUtils.showShort(activity, R.string.loading_network_fail_text);
		} else if (resp.getCode() != HttpRespObject.REQUEST_SUCCESS) {
			ToastUtils.showShort(activity, resp.getMsg());
		} else {
			JSONObject data = JSON.parseObject((String) resp.getObject());
			User.newItence().setLevel(data.getIntValue("level"));
			// point is stored as the jiezi count, and fastjson's getIntValue gives 0 for a missing
			// key; for example, {"level":3,"point":120} shows 等级:LV3 and 芥子:120.
			User.newItence().setJieziCount(data.getIntValue("point"));
			activity.levelText.setText("等级:LV" + data.getIntValue("level"));
			activity.numberText.setText("芥子:" + data.getIntValue("point"));
		}
	}
}
