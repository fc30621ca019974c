/*
 * Handles StoreOrderManager results for UndoOrderConfirmActivity. An undo_order_state_changed
 * event either shows and binds the order detail, or marks the order as undone with a success page;
 * on an error it toasts and closes the screen. An undo_order_apply_state_changed event marks
 * success and shows a success page, or toasts the error while keeping the screen open.
 */
package com.telleria.activity.order;

import android.view.View;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.StoreOrderManager;
import com.telleria.util.ToastUtils;
import com.xinyi.wjy.R;

/**
 * 
 * 退货回调
 * 
 *
 */
class UndoOrderConfirmCallback implements IRunnableWithParams {
	final UndoOrderConfirmActivity activity;

	UndoOrderConfirmCallback(UndoOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run(String methodType, Object[] params) {
		int errCode = (Integer) params[0];
		if ("undo_order_state_changed".equals(methodType)) {
			if (errCode == 0) {
				// params[1] selects the outcome: 0 carries detail JSON in params[2], 1 means the
				// undo went through, and any other value is treated as a network failure.
				int getType = (Integer) params[1];
				if (getType == 0) {
					activity.scrollView.setVisibility(View.VISIBLE);
					activity.titleBar.setRightBtnVisibility(View.VISIBLE);
					String orderDetail = (String) params[2];
					activity.bindOrderData(orderDetail);
				} else if (getType == 1) {
					StoreOrderManager.newInstance().undoOrderSucc(activity.orderBean);
					activity.titleBar.setTitleText(activity.getString(R.string.order_cancel_succeed_title));
					activity.showFailPage(activity.loadingFailLayout, R.string.order_revoke_succeed_text, R.drawable.sub_order_success);
				} else {
					ToastUtils.showLong(activity.context, activity.getString(R.string.loading_network_fail_text));
				}
			} else if (errCode == -1) {
				ToastUtils.showLong(activity.context, activity.getString(R.string.system_erorr));
				activity.finish();
			} else if (errCode == -2) {
				ToastUtils.showLong(activity.context, activity.getString(R.string.param_error));
				activity.finish();
			} else {
				// The length check guards optional message text; a result that carries only a code
				// just closes the screen.
				if (params.length >= 2) {
					ToastUtils.showLong(activity.context, "" + params[1]);
				}
				activity.finish();
			}
		} else if ("undo_order_apply_state_changed".equals(methodType)) {
			if (errCode == 0) {
				StoreOrderManager.newInstance().undoOrderSucc(activity.orderBean);
				activity.showFailPage(activity.loadingFailLayout, R.string.order_revoke_apply_succeed_text, R.drawable.sub_order_success);
			} else if (errCode == -1) {
				ToastUtils.showLong(activity.context, activity.getString(R.string.system_erorr));
			} else if (errCode == -2) {
				ToastUtils.showLong(activity.context, activity.getString(R.string.param_error));
			} else if (params.length >= 2) {
				ToastUtils.showLong(activity.context, "" + params[1]);
			}
		}

	}
}
