/*
 * On a successful Weibo login with a token, shows a loading dialog and asks Weibo's user API for
 * the account's profile, handing the reply to the activity's Weibo listener.
 */
package com.telleria.activity.mycenter;

import com.sina.weibo.sdk.openapi.UsersAPI;
import com.telleria.social.SocialResultListener;
import com.telleria.social.WeiboHelper;
import com.xinyi.wjy.R;

class LoginResultListener implements SocialResultListener {
	final LoginTrinityActivity activity;
	LoginResultListener(LoginTrinityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShareResult(int result) {
		
	}

	@Override
	public void onLoginResult(int result) {
		// Any other result, or a missing token, is ignored without feedback.
		if (result == WeiboHelper.RESULT_SUCCESS && WeiboHelper.accessToken != null) {
			UsersAPI api = new UsersAPI(activity.context, "YOUR_WEIBO_APP_KEY", WeiboHelper.accessToken);
			// Long.parseLong throws NumberFormatException if the uid is not a number.
			long uid = Long.parseLong(WeiboHelper.accessToken.getUid());
			activity.showLoadingDialog(activity.getString(R.string.login_thrid_phone_tips));
			api.show(uid, activity.weiboListener);
		}
	}
	
}
