/*
 * Handles a detail request result for SNSDetailActivity. It closes the loading dialog and shows
 * the scroll view. Code 0 stores the bean and shows the content, and code 1 shows the message as a
 * toast.
 */
package com.telleria.activity.sns;

import android.os.Bundle;
import android.view.View;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.SNSDetailBean;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;

class DetailLoadCallback implements IRunnableWithParams {

	DetailLoadCallback(SNSDetailActivity activity){
		this.activity = activity;
	}
	
	final SNSDetailActivity activity;
	
	@Override
	public void run(String event, Object[] params) {
		// params[0] must be a Bundle with an int "code". Any other code only hides the dialog and
		// reveals the scroll view.
		Bundle bundle = (Bundle) params[0];
		DialogUtils.closeLoadingDialog();
		activity.scrollView.setVisibility(View.VISIBLE);
		switch (bundle.getInt("code")) {
			case 0:
				activity.detailBean = (SNSDetailBean)bundle.getSerializable("data");
				
				activity.contentLayout.setVisibility(View.VISIBLE);
				activity.showDetail();
				
				break;
			case 1:
				ToastUtils.showShort(activity.context, bundle.getString("msg"));
				break;
			default:
				break;
		}
	}
}
