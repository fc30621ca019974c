/*
 * Applies the length rules for the undo reason text after each edit. Under 10 characters it clears
 * isSubmitting and shows how many characters are still needed, with the number coloured. From 10
 * up to 100 characters it sets isSubmitting and hides that label.
 */
package com.telleria.activity.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.telleria.util.StringUtils;
import com.xinyi.wjy.R;

class UndoOrderReasonTextWatcher implements TextWatcher {
	final UndoOrderConfirmActivity activity;

	UndoOrderReasonTextWatcher(UndoOrderConfirmActivity confirmActivity) {
		this.activity = confirmActivity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		int length = s.length();
		if (length > 100) {
			activity.messageEdit.setText(s.toString().substring(0, length - 2));
			activity.messageEdit.setSelection(activity.messageEdit.length());
		} else if (length < 10) {
			activity.isSubmitting = false;
			activity.wordsLabel.setVisibility(View.VISIBLE);
			// For example, 7 typed characters give a count of 3, and the coloured span covers the
			// first "3" in the formatted message.
			int count = 10 - length;
			String msg = String.format(activity.getString(R.string.order_cancel_msg_count), count);
			int index = msg.indexOf("" + count);
			activity.wordsLabel.setText(StringUtils.setTextViewSpanColor(msg, activity.getResources().getColor(R.color.price_color), index, index
					+ String.valueOf(count).length()));
		} else {
			activity.isSubmitting = true;
			activity.wordsLabel.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
