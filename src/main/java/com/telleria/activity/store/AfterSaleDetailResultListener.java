/*
 * Handles the after-sale detail reply, where params[0] is a Bundle. Code 0 fills the dialog and
 * scales its content in; any other code shows the Bundle's msg as a toast.
 */
package com.telleria.activity.store;

import android.os.Bundle;
import android.view.View;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.util.ToastUtils;

class AfterSaleDetailResultListener implements IRunnableWithParams {

	final AfterSaleDetailDialog dialog;

	AfterSaleDetailResultListener(AfterSaleDetailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run(String event, Object[] params) {
		Bundle data = (Bundle) params[0];
		// The loading layout is hidden on both success and failure.
		dialog.loadingLayout.setVisibility(View.GONE);
		switch (data.getInt("code")) {
		case 0:
			dialog.fillDetail(data);
			dialog.applyScaleAnimation(dialog.contentLayout);
			break;
		default:
			ToastUtils.showShort(dialog.context, data.getString("msg"));
			break;
		}
	}
		
	
	
}
