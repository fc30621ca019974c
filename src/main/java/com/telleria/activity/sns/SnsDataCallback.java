/*
 * Loads the category list into SNSMainActivity: a successful reply's data is parsed into
 * SNSClassityBean items, and any other outcome passes null so the screen still builds its default
 * tab.
 */
package com.telleria.activity.sns;

import com.alibaba.fastjson.JSON;
import com.telleria.bean.SNSClassityBean;
import com.telleria.callback.DataCallback;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;

/**
 * The category list: one tab per category. Without it only "全部" is shown.
 */
class SnsDataCallback extends DataCallback {

	SnsDataCallback(SNSMainActivity activity) {
		super(activity);
		this.activity = activity;
	}

	final SNSMainActivity activity;

	@Override
	public void loadData(boolean success, Object state, HttpRespObject resp) {
		DialogUtils.closeLoadingDialog();
		if (success && resp != null && resp.getCode() == HttpRespObject.REQUEST_SUCCESS) {
			activity.populateFragments(JSON.parseArray((String) resp.getObject(), SNSClassityBean.class));
			return;
		}
		// A failed request with no response shows no toast, only the fallback tab.
		if (resp != null) {
			ToastUtils.showShort(activity, resp.getMsg());
		}
		activity.populateFragments(null);
	}
}
