/*
 * Callback for social login and share results. WeiboHelper and its listeners pass RESULT_SUCCESS,
 * RESULT_CANCEL or RESULT_FAILURE as the code.
 */
package com.telleria.social;

public interface SocialResultListener {
	
	/**
	 * 登录操作
	 */
	void onLoginResult(int code);

	/**
	 * 分享操作
	 */
	void onShareResult(int code);

}
