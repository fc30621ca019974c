/*
 * Handles the keyboard search action in ChannelStoreSearchActivity: it hides the soft keyboard,
 * then runs performSearch, and returns true only for IME_ACTION_SEARCH so other actions keep their
 * default handling.
 */
package com.telleria.activity.channeled;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * 输入法搜索键被点击
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final ChannelStoreSearchActivity activity;

	SearchEditorActionListener(ChannelStoreSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// 键盘搜索键被点击
		boolean handled = false;
		// Only actionId decides; the KeyEvent can be null for editor actions and is never read.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// 先隐藏键盘
			((InputMethodManager) v.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v
					.getWindowToken(), 0);
			activity.performSearch();
			handled = true;
		}
		return handled;
	}
}
