/*
 * Callback for requestDeduction: failure shows a pay-failed dialog with one OK button, success
 * shows a success dialog and then reloads the web page.
 */
package com.telleria.activity.webcollege;

import com.telleria.callback.ResultCallback;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

class PayResultListener implements ResultCallback {

	final WebCollegeActivity activity;

	PayResultListener(WebCollegeActivity act) {
		activity = act;
	}

	@Override
	public void onFailure(String errorMessage) {
		DialogUtils.showDialog(activity.context, activity.getString(R.string.pay_failed),
				activity
						.getString(R.string.ok_dialog), null,
				null, null);
	}

	@Override
	public void onSuccess(String message) {
		DialogUtils.showDialog(activity.context, activity.getString(R.string.pay_successfully),
				activity
						.getString(R.string.ok_dialog), null,
				null, null);
		// Only success reloads, fetching the page afresh under the LOAD_NO_CACHE setting.
		activity.webView.reload();
	}

}
