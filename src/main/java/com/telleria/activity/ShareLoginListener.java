/*
 * Social callback that shares the stored config to Weibo from the activity after a successful
 * login; other login results and all share results are ignored.
 */
package com.telleria.activity;

import com.telleria.social.SocialConfig;
import com.telleria.social.SocialResultListener;
import com.telleria.social.WeiboHelper;

class ShareLoginListener implements SocialResultListener {
	final BaseShareActivity activity;
	final SocialConfig config;

	ShareLoginListener(BaseShareActivity activity, SocialConfig config) {
		this.activity = activity;
		this.config = config;
	}

	@Override
	public void onLoginResult(int resultCode) {
		if (resultCode == WeiboHelper.RESULT_SUCCESS) {
			WeiboHelper.share(this.activity, config);
		}
	}

	@Override
	public void onShareResult(int shareCode) {
	}
}
