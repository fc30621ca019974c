/*
 * A ProgressDialog that a touch outside it does not close, with setText as another name for
 * setMessage.
 */
package com.zaldarix.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中的进度框
 */
public class ChatProgressDialogView extends ProgressDialog {

	public ChatProgressDialogView(Context context) {
		super(context);
		setCanceledOnTouchOutside(false);
	}

	public void setText(String text) {
		setMessage(text);
	}
}
