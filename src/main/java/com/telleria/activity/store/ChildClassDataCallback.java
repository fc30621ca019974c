/*
 * Page callback for the subcategory goods list: every outcome ends the pull refresh and closes the
 * loading dialog, a successful page is appended to goodsList, and the failure layout is toggled by
 * the request's outcome.
 */
package com.telleria.activity.store;

import com.telleria.bean.GoodsBean;
import com.telleria.callback.DataCallback;
import com.telleria.common.JsonUtils;
import com.telleria.widget.DialogUtils;

import java.util.List;

/** 子分类商品回调：成功时把这一页商品接到列表后面，失败时显示重试 */
class ChildClassDataCallback extends DataCallback {
	final StoreChildClassActivity activity;

	ChildClassDataCallback(StoreChildClassActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void loadData(boolean success, Object state, HttpRespObject resp) {
		DialogUtils.closeLoadingDialog();
		activity.pullListView.onRefreshComplete();
		boolean ok = success && resp != null && resp.getCode() == HttpRespObject.REQUEST_SUCCESS;
		if (ok && resp.getObject() != null) {
			List<GoodsBean> page = JsonUtils.JSON2Array(resp.getObject().toString(), GoodsBean.class);
			if (page != null) activity.goodsList.addAll(page);
			activity.goodsAdapter.notifyDataSetChanged();
		}
		// A successful reply with no data still counts as ok, so the failure layout is hidden.
		activity.loadFailShowLayout(!ok);
	}
}
