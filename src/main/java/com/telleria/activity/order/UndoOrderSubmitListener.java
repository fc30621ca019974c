/*
 * Submit handler for the undo request. It requires a checked reason button, then the
 * minimum-length flag isSubmitting, and only then sends the reason and message to
 * StoreOrderManager. Each failed check shows its own toast.
 */
package com.telleria.activity.order;

import android.view.View;

import com.telleria.bean.StoreOrderManager;
import com.telleria.util.Logger;
import com.telleria.util.StringUtils;
import com.telleria.util.ToastUtils;
import com.xinyi.wjy.R;

class UndoOrderSubmitListener implements View.OnClickListener {
	final UndoOrderConfirmActivity activity;

	UndoOrderSubmitListener(UndoOrderConfirmActivity confirmActivity) {
		this.activity = confirmActivity;
	}

	@Override
	public void onClick(View v) {
		Logger.error("-------------------------tag---------------------- == " + activity.reasonGroup.getCheckedRadioButtonId());
		// With no checked button the group reports an id of -1, which this test catches.
		if (activity.reasonGroup.getCheckedRadioButtonId() <= 0) {
			ToastUtils.showLong(activity.context, activity.getString(R.string.order_cancel_no_select_radio));
		} else if (activity.isSubmitting) {
			String tag = (String) activity.reasonGroup.findViewById(activity.reasonGroup.getCheckedRadioButtonId()).getTag();
			if (StringUtils.isNoEmpty(tag)) {
				// Only the text before the first colon of the button's tag is sent, so a tag
				// "3:Damaged" sends "3"; an empty tag sends nothing.
				String[] tags = tag.split(":");
				StoreOrderManager.newInstance().undoApplyOrder(activity.orderBean.getOrderNo(), tags[0], activity.messageEdit.getText().toString());
			}
		} else {
			ToastUtils.showLong(activity.context, activity.getString(R.string.order_cancel_text_no_count));
		}
	}
}
