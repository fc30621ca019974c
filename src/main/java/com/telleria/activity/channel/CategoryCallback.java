/*
 * Loads the category list for the classify screen. A complete reply is parsed into category beans
 * and shown, and anything else shows a toast.
 */
package com.telleria.activity.channel;

import com.telleria.bean.ClassityBean;
import com.telleria.callback.DataCallback;
import com.telleria.common.JsonUtils;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;

/** 分类数据：成功时显示分类，失败时提示 */
class CategoryCallback extends DataCallback {
	final ChannelClassifyActivity activity;

	CategoryCallback(ChannelClassifyActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void loadData(boolean success, Object state, HttpRespObject resp) {
		// Closes the loading dialog in both outcomes, before anything is shown.
		DialogUtils.closeLoadingDialog();
		// A reply with a success code but no object counts as a failure.
		if (success && resp != null && resp.getCode() == HttpRespObject.REQUEST_SUCCESS && resp.getObject() != null) {
			// Parses the reply object's JSON text into a list of ClassityBean.
			activity.showCategories(JsonUtils.JSON2Array(resp.getObject().toString(), ClassityBean.class));
		} else {
			ToastUtils.showShort(activity, "分类加载失败");
		}
	}
}
