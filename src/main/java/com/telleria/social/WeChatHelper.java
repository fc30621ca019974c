/*
 * Static wrapper around the WeChat SDK that holds one shared IWXAPI. weiXinLogin registers the app
 * again when the current activity is not the one recorded at the last registration. Then, if
 * WeChat is installed, it shows a loading dialog and sends an auth request with the user-info
 * scope. share runs a WeChatShareTask on a new thread that uses the shared api, so a registration
 * must have happened before.
 */
package com.telleria.social;

import android.app.Activity;

import java.lang.ref.WeakReference;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telleria.activity.BaseActivity;
import com.telleria.util.ToastUtils;
import com.xinyi.wjy.R;

public class WeChatHelper {

	private static boolean registered = false;
	public static IWXAPI api = null;
	/**
	 * Scene codes passed to share; WeChatShareTask maps TIMELINE to 1 and any other value to 0.
	 */
	public static int SCENE_SESSION = 0; // 聊天界面
	public static int SCENE_TIMELINE = 1; // 朋友圈

	/**
	 * Held weakly so the last registering activity can still be collected; once it is collected,
	 * isLoggedIn returns false and the next login registers again.
	 */
	private static WeakReference<Activity> currentActivityRef = null;

	/**
	 * Appends the current millisecond count to the type, for example "webpage" followed by the
	 * digits; a null type gives just the digits.
	 */
	static String buildTransaction(final String type) {
		return type == null ? String.valueOf(System.currentTimeMillis()) : type
				+ System.currentTimeMillis();
	}

	/**
	 * True only when the recorded activity is this same object and registration has run.
	 */
	public static boolean isLoggedIn(Activity activity) {
		if (currentActivityRef == null || currentActivityRef.get() != activity) {
			return false;
		}
		return registered;
	}

	public static void login(Activity activity) {
		api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");
		registered = true;
		currentActivityRef = new WeakReference<Activity>(activity);
	}

	public static void share(SocialConfig config, int scene) {
		new Thread(new WeChatShareTask(config, scene)).start();
	}

	//微信登录
	public static void weiXinLogin(BaseActivity activity) {
		if (!isLoggedIn(activity)) {
			login(activity);
		}
		if (!api.isWXAppInstalled()) {
			ToastUtils.showLong(activity, "没有安装微信,请先安装微信!");
		} else {
			// The dialog is shown before the request is sent, and nothing here dismisses it.
			activity.showLoadingDialog(activity.getString(R.string.login_thrid_phone_tips));
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo_test";
			api.sendReq(req);
		}
	}

}
