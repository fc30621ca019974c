/*
 * Handles the store's category reply. It always closes the loading dialog and always binds, using
 * the parsed categories or null.
 */
package com.telleria.activity.channel;

import com.telleria.bean.ClassityBean;
import com.telleria.callback.DataCallback;
import com.telleria.common.JsonUtils;
import com.telleria.widget.DialogUtils;

/** 分类数据：失败时也绑定（只剩“全部”一页） */
class StoreCategoryCallback extends DataCallback {
	final ChannelStoreActivity activity;

	StoreCategoryCallback(ChannelStoreActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void loadData(boolean success, Object state, HttpRespObject resp) {
		DialogUtils.closeLoadingDialog();
		// A reply counts only when the call succeeded, the code is the success code and an object
		// is present.
		boolean ok = success && resp != null && resp.getCode() == HttpRespObject.REQUEST_SUCCESS && resp.getObject() != null;
		// Failure passes null instead of skipping the bind, so the screen is still set up.
		activity.bindCategories(ok ? JsonUtils.JSON2Array(resp.getObject().toString(), ClassityBean.class) : null);
	}
}
