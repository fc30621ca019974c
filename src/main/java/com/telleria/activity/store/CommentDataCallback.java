/*
 * Page callback for the comment list: every outcome ends the pull refresh and closes the loading
 * dialog, a successful page is appended to comments, and the failure view is updated by the
 * request's outcome.
 */
package com.telleria.activity.store;

import com.telleria.bean.CommentBean;
import com.telleria.callback.DataCallback;
import com.telleria.common.JsonUtils;
import com.telleria.widget.DialogUtils;

import java.util.List;

/** 评论回调：成功时把这一页评论接到列表后面，失败时显示重试 */
class CommentDataCallback extends DataCallback {
	final StoreCommentActivity activity;

	CommentDataCallback(StoreCommentActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void loadData(boolean success, Object state, HttpRespObject resp) {
		DialogUtils.closeLoadingDialog();
		activity.commentList.onRefreshComplete();
		boolean ok = success && resp != null && resp.getCode() == HttpRespObject.REQUEST_SUCCESS;
		if (ok && resp.getObject() != null) {
			List<CommentBean> page = JsonUtils.JSON2Array(resp.getObject().toString(), CommentBean.class);
			if (page != null) activity.comments.addAll(page);
			activity.commentAdapter.notifyDataSetChanged();
		}
		// A successful reply with no data still counts as ok, so the failure view is hidden.
		activity.updateLoadFailView(!ok);
	}
}
