/*
 * Static state and entry points for Weibo login and sharing. login first reuses a token stored in
 * WeiboTokenStore and reports success at once if it is valid; otherwise it starts SSO
 * authorization. The result of that authorization comes back through authorizeCallback and arrives
 * in WeiboAuthListener. share runs a WeiboShareTask on a new thread, and that task creates
 * shareApi. handleWeiboResponse passes returned intents to shareApi, which reports through
 * WeiboShareListener, and clear resets the login state and the listener.
 */
package com.telleria.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.telleria.common.AppConfig;

public class WeiboHelper {

	private static com.sina.weibo.sdk.auth.sso.SsoHandler ssoHandler;

	/**
	 * 是否登录，如果有accesstoken也算
	 */
	static boolean loggedIn = false;

	/**
	 * A single shared listener: setWeiboSDKListener replaces it and clear sets it to null. Share
	 * results also reach it, through onLoginResult.
	 */
	static SocialResultListener loginListener = null;

	/**
	 * Set by WeiboAuthListener, or read from WeiboTokenStore in login; WeiboShareTask reads its
	 * token when it sends.
	 */
	public static com.sina.weibo.sdk.auth.Oauth2AccessToken accessToken;

	/**
	 * 成功
	 */
	public static int RESULT_SUCCESS = 0;
	/**
	 * 取消
	 */
	public static int RESULT_CANCEL = 1;
	/**
	 * 失败
	 */
	public static int RESULT_FAILURE = 2;

	/**
	 * 授权信息
	 */
	static AuthInfo authInfo = null;

	/**
	 * 授权监听
	 */
	private static com.sina.weibo.sdk.auth.WeiboAuthListener authListener = new WeiboAuthListener();

	/**
	 * 分享监听
	 */
	private static com.sina.weibo.sdk.api.share.IWeiboHandler.Response shareListener = new WeiboShareListener();

	/**
	 * 分享接口
	 */
	static com.sina.weibo.sdk.api.share.IWeiboShareAPI shareApi = null;

	/**
	 * Created on the first call and cached, so later calls return the same AuthInfo whatever
	 * context they pass. WeiboShareTask reads the cached field directly, so the field stays null
	 * if login never needed SSO.
	 */
	private static AuthInfo createAuthInfo(Context context) {
		if (authInfo == null) {
			authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY",
					"http://www.weibo.com",
					"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
							+ "follow_app_official_microblog,invitation_write");
		}
		return authInfo;
	}

	/**
	 * Does nothing unless login has started SSO since the last clear.
	 */
	public static void authorizeCallback(int requestCode, int resultCode,
			Intent data) {
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * Leaves shareApi, authInfo and the stored token alone, so a later login can still succeed
	 * from WeiboTokenStore.
	 */
	public static void clear() {
		loggedIn = false;
		ssoHandler = null;
		accessToken = null;
		loginListener = null;
	}

	/**
	 * Has no effect until a WeiboShareTask has created shareApi.
	 */
	public static void handleWeiboResponse(Intent intent) {
		if (shareApi != null) {
			shareApi.handleWeiboResponse(intent, shareListener);
		}
	}

	/**
	 * 是否已登录
	 */
	public static boolean isLoggedIn(Context context) {
		// context is not read; the result is the flag set by login or by the auth listener.
		return loggedIn;
	}

	public static void login(Activity activity) {
		if (accessToken == null) {
			accessToken = WeiboTokenStore
					.readAccessToken(AppConfig.appContext);
		}

		// An expired or missing token falls through to SSO authorization.
		if (accessToken != null && accessToken.isSessionValid()) {
			loggedIn = true;
			if (loginListener != null) {
				loginListener.onLoginResult(RESULT_SUCCESS);
			}
		} else {
			ssoHandler = new com.sina.weibo.sdk.auth.sso.SsoHandler(activity,
					createAuthInfo(activity));
			ssoHandler.authorize(authListener);
		}
	}

	public static void setWeiboSDKListener(SocialResultListener losl) {
		loginListener = losl;
	}

	/**
	 * 分享
	 */
	public static void share(Activity activity, SocialConfig config) {
		new Thread(new WeiboShareTask(activity, config)).start();
	}
}
