/*
 * Receives the Weibo profile reply, reads the id, large avatar and screen name from its JSON,
 * clears the Weibo helper and logs in with a "wb" third-party account. Errors are parsed into an
 * error info, toasted, and the helper cleared.
 */
package com.telleria.activity.mycenter;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.telleria.bean.TrilaterAccount;
import com.telleria.bean.User;
import com.telleria.common.JsonUtils;
import com.telleria.social.WeiboHelper;
import com.telleria.util.Logger;
import com.telleria.util.ToastUtils;

class WeiboRequestListener implements RequestListener {

	final LoginTrinityActivity activity;
	WeiboRequestListener(LoginTrinityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onComplete(String response) {
		// An empty reply is ignored, so no login runs and the helper is not cleared.
		if (!TextUtils.isEmpty(response)) {
			Logger.e("weibo=" + response);

			String uid = JsonUtils.getStringFromJsonString("idstr", response);
			String avatar = JsonUtils.getStringFromJsonString("avatar_large", response);
			String nickName = JsonUtils.getStringFromJsonString("screen_name", response);

			// Cleared before logging in, so helper state is reset whether or not login succeeds.
			WeiboHelper.clear();
			
			TrilaterAccount account = new TrilaterAccount(uid, "wb", avatar, nickName);
			User.newItence().loginTrilater(account);
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		String errMsg = e.getMessage();
		// The exception message is parsed as the error body to build the toast text.
		ErrorInfo errInfo = ErrorInfo.parse(errMsg);
		ToastUtils.showShort(activity.context, errInfo.toString());
		WeiboHelper.clear();
	}
	
}
