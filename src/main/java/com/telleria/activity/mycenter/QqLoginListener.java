/*
 * Handles the QQ login reply: on completion it shows a loading dialog and requests user info with
 * the reply; errors are toasted and cancels are ignored.
 */
package com.telleria.activity.mycenter;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.telleria.social.QqLoginHelper;
import com.telleria.util.ToastUtils;
import com.xinyi.wjy.R;

class QqLoginListener implements IUiListener {

	final LoginTrinityActivity activity;
	QqLoginListener(LoginTrinityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel() {}

	@Override
	public void onComplete(Object obj) {
		// Login is run again only when the helper reports an existing login.
		if (QqLoginHelper.isLoggedIn()) {
			QqLoginHelper.login(activity.context);
		}
		
		activity.showLoadingDialog(activity.getString(R.string.login_thrid_phone_tips));
		// The reply object is passed on as a string.
		QqLoginHelper.getUserInfo(activity.context, obj.toString());
		
	}

	@Override
	public void onError(UiError e) {
		ToastUtils.showLong(activity.context, e.errorMessage);
	}
	
}
