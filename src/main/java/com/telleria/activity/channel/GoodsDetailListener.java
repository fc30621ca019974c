package com.telleria.activity.channel;

import com.telleria.bean.ChannelNormsBean;
import com.telleria.bean.ChannelStoreListBean;
import com.telleria.bean.NormsBean;
import com.telleria.callback.DataCallback;
import com.telleria.common.JsonUtils;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;

import java.util.List;

/**
 * Serves both requests of the screen: the first reply is the goods detail, any later one answers
 * the join-depot request.
 */
class GoodsDetailListener extends DataCallback {
	final ChannelStoreDetailActivity activity;

	GoodsDetailListener(ChannelStoreDetailActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void loadData(boolean success, Object state, HttpRespObject resp) {
		DialogUtils.closeLoadingDialog();
		if (!success || resp == null || resp.getCode() != HttpRespObject.REQUEST_SUCCESS || resp.getObject() == null) {
			ToastUtils.showShort(activity, resp != null && resp.getMsg() != null ? resp.getMsg() : "加载失败，请稍后再试");
			return;
		}
		String content = resp.getObject().toString();
		if (activity.storeBean != null) {
			activity.handleJoinResult(content);
			return;
		}
		ChannelStoreListBean bean = JsonUtils.JSON2Object(content, ChannelStoreListBean.class);
		if (bean == null) return;
		// The first of the reply's norms until a size is picked.
		List<NormsBean> norms = JsonUtils.JSON2Array(JsonUtils.getStringFromJsonString("norms", content), NormsBean.class);
		if (bean.mNormsBean == null) bean.mNormsBean = norms == null || norms.isEmpty() ? new ChannelNormsBean() : new ChannelNormsBean(norms.get(0));
		activity.storeBean = bean;
		activity.refreshAll();
	}
}
