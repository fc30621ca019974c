/*
 * Handles the reply to a warehouse goods request for StoreSyncVStoreActivity. It first ends the
 * loading dialog and the pull refresh. On a good reply it appends the "goods" array to depotList,
 * passes the whole data text to fillSkuData and refreshes depotAdapter, then hands the failure
 * flag to showLoadState.
 */
package com.telleria.activity.store;

import com.telleria.bean.DepotBean;
import com.telleria.callback.DataCallback;
import com.telleria.common.JsonUtils;
import com.telleria.widget.DialogUtils;

import java.util.List;

/**
 * 仓库商品回调：data 的 "goods" 数组为商品（含 stock 与 sku），接到列表后面；失败时显示重试。
 */
class StoreStorageCallback extends DataCallback {
	final StoreSyncVStoreActivity activity;

	StoreStorageCallback(StoreSyncVStoreActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void loadData(boolean success, Object state, HttpRespObject resp) {
		DialogUtils.closeLoadingDialog();
		activity.depotListView.onRefreshComplete();
		// A good reply with a null object still counts as ok, so no retry shows even though
		// nothing is appended.
		boolean ok = success && resp != null && resp.getCode() == HttpRespObject.REQUEST_SUCCESS;
		if (ok && resp.getObject() != null) {
			String data = resp.getObject().toString();
			List<DepotBean> goods = JsonUtils.JSON2Array(
					JsonUtils.getStringFromJsonString("goods", data), DepotBean.class);
			if (goods != null) activity.depotList.addAll(goods);
			activity.fillSkuData(data);
			activity.depotAdapter.notifyDataSetChanged();
		}
		activity.showLoadState(!ok);
	}
}
