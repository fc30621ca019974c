/*
 * Builds an alert dialog in stages: the setters only store text and listeners and return this for
 * chaining, and show turns them into an AlertDialog whose buttons are wrapped in ButtonListener.
 * ButtonListener hands a click either to a plain view listener with the pressed button or, for an
 * onClickListener subclass, to its dialog form with this object.
 */
package com.zaldarix.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 提示对话框：左按钮为取消类操作，右按钮为确认类操作；点击任一按钮后对话框关闭
 */
public class ChatDialog {
	private final Context context;
	private String title;
	private String message;
	private String leftText;
	private String rightText;
	private View.OnClickListener leftListener;
	private View.OnClickListener rightListener;
	/**
	 * Set by show and replaced on every call, so dismiss closes only the dialog from the latest
	 * show.
	 */
	private AlertDialog dialog;

	public ChatDialog(Context context) {
		this.context = context;
	}

	public ChatDialog setTitle(String title) {
		this.title = title;
		return this;
	}

	public ChatDialog setMessage(String message) {
		this.message = message;
		return this;
	}

	public ChatDialog setLeftButton(String text, View.OnClickListener listener) {
		leftText = text;
		leftListener = listener;
		return this;
	}

	/**
	 * listener 可以是 View.OnClickListener，也可以是 {@link onClickListener}(回调时拿到本对话框)
	 */
	public ChatDialog setRightButton(String text, View.OnClickListener listener) {
		rightText = text;
		rightListener = listener;
		return this;
	}

	public void show() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
		// A button whose text is null is left out, and its listener is then never used.
		if (leftText != null) {
			builder.setNegativeButton(leftText, new ButtonListener(leftListener));
		}
		if (rightText != null) {
			builder.setPositiveButton(rightText, new ButtonListener(rightListener));
		}
		dialog = builder.show();
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private class ButtonListener implements DialogInterface.OnClickListener {
		private final View.OnClickListener listener;

		ButtonListener(View.OnClickListener listener) {
			this.listener = listener;
		}

		@Override
		public void onClick(DialogInterface d, int which) {
			// The subclass test comes first because an onClickListener is also a
			// View.OnClickListener whose view form does nothing; a null listener makes no call,
			// and the AlertDialog button still closes the dialog.
			if (listener instanceof onClickListener) {
				((onClickListener) listener).onClick(ChatDialog.this);
			} else if (listener != null) {
				listener.onClick(dialog.getButton(which));
			}
		}
	}

	/**
	 * 需要拿到对话框本身的按钮回调
	 */
	public abstract static class onClickListener implements View.OnClickListener {

		/**
		 * Implement this form; the view form below is final and empty, so it never does the work.
		 */
		public abstract void onClick(ChatDialog dialog);

		@Override
		public final void onClick(View v) {
		}
	}
}
