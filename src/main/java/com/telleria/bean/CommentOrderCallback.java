/*
 * Reports the comment-order outcome as COMMENT_ORDER_STATE_CHANGED with a code and the bean's id,
 * so the listener can tell which order it concerns: -3 on request failure, -2 for an unparsable
 * body or missing code, else the server code.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价订单的回调: every outcome carries the commented order's id after the code.
 */
class CommentOrderCallback implements ResultCallback {

	final StoreOrderManager manager;
	final OrderBean bean;

	CommentOrderCallback(StoreOrderManager manager, OrderBean bean) {
		this.manager = manager;
		this.bean = bean;
	}

	@Override
	public void onFailure(String error) {
		manager.dispatchEvent(StoreOrderManager.COMMENT_ORDER_STATE_CHANGED, -3, bean.getId());
	}

	@Override
	public void onSuccess(String result) {
		int code;
		try {
			code = new JSONObject(result).getInt("code");
		} catch (JSONException e) {
			code = -2;
		}
		// No msg is forwarded, unlike CancelOrderCallback.
		manager.dispatchEvent(StoreOrderManager.COMMENT_ORDER_STATE_CHANGED, code, bean.getId());
	}
}
