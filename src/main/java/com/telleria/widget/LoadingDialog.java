/*
 * Modal loading dialog built from a layout and theme chosen by the caller, whose message text can
 * be replaced only when that layout is the standard loading layout.
 */
package com.telleria.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.telleria.util.CommonUtils;
import com.xinyi.wjy.R;

/**
 * Loading dialog
 */
public class LoadingDialog extends Dialog {

	private TextView messageView;
	private int layoutRes;

	/**
	 * @param context
	 * @param theme
	 *            style
	 * @param layoutRes
	 *            content layout
	 */
	public LoadingDialog(Context context, int theme, int layoutRes) {
		super(context, theme);
		setContentView(layoutRes);
		this.layoutRes = layoutRes;
		messageView = (TextView) findViewById(R.id.tv_dialog_text);
		// Touches outside the dialog do not dismiss it.
		this.setCanceledOnTouchOutside(false);
	}

	/**
	 * This overload takes a String, so String arguments land here rather than on Dialog's
	 * setTitle(CharSequence); an empty title or any other layout leaves the text unchanged.
	 */
	public void setTitle(String title) {
		if (layoutRes == R.layout.loading_dialog_layout && !CommonUtils.strIsEmpty(title)) {
			messageView.setText(title);
		}

	}

}
