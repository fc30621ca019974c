/*
 * Auth listener handed over with a Weibo share request. When the share flow returns authorization
 * values, it parses them into a token and saves it through WeiboTokenStore using the task's
 * application context. Cancel and error are only logged.
 */
package com.telleria.social;

import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.sdk.exception.WeiboException;

class WeiboTokenCallback implements com.sina.weibo.sdk.auth.WeiboAuthListener {

	final WeiboShareTask task;
	
	WeiboTokenCallback(WeiboShareTask task) {
		this.task = task;
	}
	
	@Override
	public void onCancel() {
		Log.d("onCancel", "onCancel");
	}

	@Override
	public void onComplete(Bundle bundle) {
		com.sina.weibo.sdk.auth.Oauth2AccessToken token = com.sina.weibo.sdk.auth.Oauth2AccessToken
				.parseAccessToken(bundle);
		Log.d("onComplete", "onComplete");
		// WeiboHelper.login reads this saved token when accessToken is null;
		// WeiboHelper.accessToken itself is not updated here.
		WeiboTokenStore.writeAccessToken(task.activity.getApplicationContext(),
				token);
	}

	@Override
	public void onWeiboException(WeiboException e) {
		Log.d("onWeiboException", "onWeiboException");
	}

}
