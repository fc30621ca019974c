/*
 * Category list callback: it closes the loading dialog, then a successful reply with data is
 * parsed into ClassityBean items and shown, and any other outcome is reported through the
 * activity's T.
 */
package com.telleria.activity.store;

import com.telleria.bean.ClassityBean;
import com.telleria.callback.DataCallback;
import com.telleria.common.JsonUtils;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

/** 商品分类回调：成功时显示分类，失败时提示 */
class ClassifyDataCallback extends DataCallback {
	final StoreClassifyActivity activity;

	ClassifyDataCallback(StoreClassifyActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void loadData(boolean success, Object state, HttpRespObject resp) {
		DialogUtils.closeLoadingDialog();
		if (success && resp != null && resp.getCode() == HttpRespObject.REQUEST_SUCCESS
				&& resp.getObject() != null) {
			activity.showClassify(JsonUtils.JSON2Array(resp.getObject().toString(), ClassityBean.class));
		} else {
			// With no response there is no server msg, so the generic load-failure string is used.
			activity.T(resp != null ? resp.getMsg() : activity.getString(R.string.loading_fail_text));
		}
	}
}
