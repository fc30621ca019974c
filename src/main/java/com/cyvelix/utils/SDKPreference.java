/*
 * Keeps every SDK value in one private SharedPreferences file named "cyvelix_sdk". Each write uses
 * commit, so the value is stored when the method returns. The getters build new objects from the
 * keys, with null for anything not stored.
 */
package com.cyvelix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvelix.init.UserInfo;
import com.zaldarix.model.IMUser;

/**
 * 帮助中心 SDK 的本地存储：用户信息、登录结果、即时通讯用户与自定义用户参数的摘要
 */
public class SDKPreference {

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences("cyvelix_sdk", Context.MODE_PRIVATE);
	}

	public static void saveUserInfo(UserInfo userInfo, Context context) {
		sp(context).edit().putString("appid", userInfo.getAppId()).putString("email", userInfo.getEmail())
				.putString("name", userInfo.getName()).putString("device_token", userInfo.getDeviceToken())
				.putString("sdk_name", userInfo.getSdkName()).commit();
	}

	/**
	 * Never null; fields not stored are null.
	 */
	public static UserInfo getUserInfo(Context context) {
		SharedPreferences sp = sp(context);
		UserInfo userInfo = new UserInfo();
		userInfo.setAppId(sp.getString("appid", null));
		userInfo.setEmail(sp.getString("email", null));
		userInfo.setName(sp.getString("name", null));
		userInfo.setDeviceToken(sp.getString("device_token", null));
		userInfo.setSdkName(sp.getString("sdk_name", null));
		return userInfo;
	}

	/**
	 * Written by NetCloud.initUserInfo with its outcome.
	 */
	public static void saveLoginState(Context context, boolean success, String failureInfo) {
		// NetCloud passes "" as failureInfo on success.
		sp(context).edit().putBoolean("login_success", success).putString("failure_info", failureInfo).commit();
	}

	public static boolean isLoginSuccess(Context context) {
		// This stays false until an initUserInfo reply has been stored, and again after clear.
		return sp(context).getBoolean("login_success", false);
	}

	public static String getFailureInfo(Context context) {
		// The default text is returned only when no failure_info has been stored; after a
		// successful login it returns "".
		return sp(context).getString("failure_info", "客服系统尚未初始化，请稍后再试");
	}

	public static void clear(Context context) {
		// This wipes every key in the file, including the IM user and the params digest, so login
		// state reads false afterwards.
		sp(context).edit().clear().commit();
	}

	public static void save(Context context, IMUser user) {
		// These keys carry an im_ prefix, so they stay apart from the help-desk user keys.
		sp(context).edit().putString("im_appid", user.getAppid()).putString("im_kchat_id", user.getkChatId())
				.putString("im_kf5_user_id", user.getKf5UserId()).commit();
	}

	public static IMUser getIMUserInfo(Context context) {
		SharedPreferences sp = sp(context);
		IMUser user = new IMUser();
		user.setAppid(sp.getString("im_appid", null));
		user.setkChatId(sp.getString("im_kchat_id", null));
		user.setKf5UserId(sp.getString("im_kf5_user_id", null));
		return user;
	}

	public static void saveUserPrams(Context context, String md5) {
		// Stores the digest string as given, for example from MD5Utils.GetMD5Code.
		sp(context).edit().putString("user_params_md5", md5).commit();
	}

	public static String getUserPrams(Context context) {
		// Returns null when no digest has been saved yet.
		return sp(context).getString("user_params_md5", null);
	}
}
