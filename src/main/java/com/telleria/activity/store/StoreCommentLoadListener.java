/*
 * Applies each comments reply to StoreCommentDialog. It always stops the spinner, shows the
 * content and replays the scale animation, and branches on the Bundle's code.
 */
package com.telleria.activity.store;

import android.os.Bundle;
import android.view.View;

import com.telleria.bean.CommentnNewBean;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.util.ToastUtils;
import com.xinyi.wjy.R;

import java.util.ArrayList;

class StoreCommentLoadListener implements IRunnableWithParams {
	
	final StoreCommentDialog dialog;
	
	StoreCommentLoadListener(StoreCommentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run(String event, Object[] params) {
		Bundle bundle = (Bundle)params[0];
		dialog.loadingView.clearAnimation();
		dialog.loadingView.setVisibility(View.INVISIBLE);
		dialog.contentLayout.setVisibility(View.VISIBLE);
		switch (bundle.getInt("code")) {
		// For code 0, params[1] holds the page's comments, which are appended at the end of the
		// list. A null list on a pull-up load (pageSize 17) means no more comments, and a toast
		// says so.
		case 0:
			@SuppressWarnings("unchecked")
			ArrayList<CommentnNewBean> list = (ArrayList<CommentnNewBean>) params[1];
			if (list != null) {
				dialog.comments.addAll(list);
				dialog.adapter.notifyDataSetChanged();
                dialog.refreshListView.onRefreshComplete();
			} else if (dialog.pageSize == 17) {
				ToastUtils.showShort(dialog.context, dialog.context.getString(R.string.store_no_comment));
			}
			dialog.showLoadState(false);
			break;
		// Code 1 shows the load-failure text. Other non-zero codes show the empty or list state,
		// just as success does.
		case 1:
			ToastUtils.showShort(dialog.context, bundle.getString("msg"));
			// A failed later page steps pageIndex back; for example, a failed page 3 returns it to
			// 2, so the next pull-up asks for page 3 again. Page 1 is never lowered.
			if (dialog.pageIndex > 1) {
				dialog.pageIndex--;
			}
			dialog.showLoadState(true);
			break;
		default:
			ToastUtils.showShort(dialog.context, bundle.getString("msg"));
			if (dialog.pageIndex > 1) {
				dialog.pageIndex--;
			}
			dialog.showLoadState(false);
			break;
		}
		dialog.applyScaleAnimation(dialog.contentLayout);
	}
}
