/*
 * Appends one page of trial goods to StoreChildTryListActivity's tryGoods and refreshes tryAdapter
 * when the reply succeeds. It always closes the loading dialog and the pull refresh first, then
 * passes the failure flag to loadFailShowLayout.
 */
package com.telleria.activity.store;

import com.telleria.bean.TryGoodsBean;
import com.telleria.callback.DataCallback;
import com.telleria.common.JsonUtils;
import com.telleria.widget.DialogUtils;

import java.util.List;

/** 试用商品回调：成功时把商品接到列表后面，失败时显示重试 */
class TryListDataCallback extends DataCallback {
	final StoreChildTryListActivity activity;

	TryListDataCallback(StoreChildTryListActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void loadData(boolean success, Object state, HttpRespObject resp) {
		DialogUtils.closeLoadingDialog();
		activity.pullListView.onRefreshComplete();
		boolean ok = success && resp != null && resp.getCode() == HttpRespObject.REQUEST_SUCCESS;
		if (ok && resp.getObject() != null) {
			// The whole object text is read as the goods array, with no "data" or "goods" key.
			List<TryGoodsBean> page = JsonUtils.JSON2Array(resp.getObject().toString(), TryGoodsBean.class);
			if (page != null) activity.tryGoods.addAll(page);
			activity.tryAdapter.notifyDataSetChanged();
		}
		activity.loadFailShowLayout(!ok);
	}
}
