/*
 * Wraps each user-related endpoint in a static method that fills a parameter map and passes it to
 * HttpSender.send with a relative path. HttpSender prefixes that path with AppConstants.apiUrl,
 * and the raw reply text arrives on the given ResultCallback. Calls tied to the current user put
 * the stored token into the map, and HttpSender sends a non-empty token in the query string even
 * for POST. File and Bitmap values become JPEG body parts. The sendRequestToServer family accepts
 * any path and a possibly null map, and several later methods delegate to sendRequestToServer.
 */
package com.telleria.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.telleria.activity.MyApplication;
import com.telleria.bean.TrilaterAccount;
import com.telleria.bean.User;
import com.telleria.callback.ResultCallback;
import com.telleria.common.AppConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户相关的接口
 */
public class UserApi {

	/** 登陆 */
	public static void logIn(Context context, final String account,
			final String password, final ResultCallback listener) {
		// No token is sent; account and password go out as POST body fields.
		Map<String, Object> params = new HashMap<>();
		params.put("account", account);
		params.put("password", password);
		HttpSender.send(context, HttpMethod.POST, "/v1/user/login", params, listener);
	}

	/** 手机账号登陆校验 */
	public static void phoneCheck(Context context, final String account,
			final ResultCallback listener) {
		// Only the account is sent, with no token.
		Map<String, Object> params = new HashMap<>();
		params.put("account", account);
		HttpSender.send(context, HttpMethod.POST, "/v1/user/login/verify-phone-number", params, listener);
	}

	/** 手机号修改密码激活账号 */
	public static void phoneActive(Context context, final String mobile,
			final String password, final String verify_code,
			final String account3rd, final String login_type,
			final String sign, final ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("mobile", mobile);
		params.put("password", password);
		params.put("verify_code", verify_code);
		// The three third-party fields are sent only together. If any of account3rd, login_type or
		// sign is null or empty, none is added and only mobile, password and verify_code go out.
		if (!TextUtils.isEmpty(account3rd) && !TextUtils.isEmpty(login_type)
				&& !TextUtils.isEmpty(sign)) {
			params.put("account3rd", account3rd);
			params.put("login_type", login_type);
			params.put("sign", sign);
		}
		HttpSender
				.send(context, HttpMethod.POST, "/v1/user/app-account-activate", params, listener);
	}

	/** 注册 */
	public static void register(Context context, final String mobile,
			final String authCode, final String password,
			final String inviteCode, final ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("mobile", mobile);
		params.put("authCode", authCode);
		params.put("password", password);
		// inviteCode is put even when null, and buildParams then sends it as the text "null".
		params.put("inviteCode", inviteCode);
		HttpSender.send(context, HttpMethod.POST, "/v1/user/sign-up",
				params, listener);
	}

	/** 获取注册短信验证码 */
	public static void getRegisterSMSCode(Context context, final String mobile,
			final ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("mobile", mobile);
		HttpSender.send(context, HttpMethod.POST, "/v1/base/register-sms-code",
				params, listener);
	}

	/** 找回密码界面获取手机验证码 */
	public static void getFindPasswordSMSCode(Context context, String mobile,
			final ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("mobile", mobile);
		HttpSender.send(context, HttpMethod.POST, "/v1/base/find-password-sms-code",
				params, listener);
	}

	/** 忘记密码 */
	public static void forGetPassword(Context context, String mobile,
			String authCode, String password, final ResultCallback listener) {
		// The SMS code travels as authCode together with the new password, and no token is sent.
		Map<String, Object> params = new HashMap<>();
		params.put("mobile", mobile);
		params.put("authCode", authCode);
		params.put("password", password);
		HttpSender.send(context, HttpMethod.POST, "/v1/user/find-password",
				params, listener);
	}

	/** 修改密码 */
	public static void changePassword(Context context, final User user,
			final String pwd, final ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		// Only the token and the new password are sent.
		params.put("access_token", MyApplication.instance.getUser_token());
		params.put("password", pwd);
		HttpSender.send(context, HttpMethod.POST, "/v1/user/change-password",
				params, listener);
	}

	/** 修改用户名 */
	public static void changeUsername(String username,
			final ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("access_token", MyApplication.instance.getUser_token());
		params.put("username", username);
		// Uses AppConfig.appContext instead of a caller context, so the connectivity check and its
		// toast run against the application context.
		HttpSender.send(AppConfig.appContext, HttpMethod.POST, "/v1/user/change-username",
				params, listener);
	}

	/** 修改头像 */
	public static void changeHead(Context context, final File file, final ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("access_token", MyApplication.instance.getUser_token());
		// A File value is sent as a multipart body part typed image/jpeg under the name face.
		params.put("face", file);
		HttpSender.send(context, HttpMethod.POST, "/v1/user/upload-face",
				params, listener);
	}

	/** 修改头像 */
	public static void changeHead(Bitmap bitmap, final ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("access_token", MyApplication.instance.getUser_token());
		// The bitmap is JPEG-compressed by buildParams and uploaded under the part name supplier,
		// to the same upload-face path as the File overload.
		params.put("supplier", bitmap);
		HttpSender.send(AppConfig.appContext, HttpMethod.POST, "/v1/user/upload-face",
				params, listener);
	}

	/** 修改生日 */
	public static void changeBirthday(String birthday,
			final ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("access_token", MyApplication.instance.getUser_token());
		params.put("birthday", birthday);
		HttpSender.send(AppConfig.appContext, HttpMethod.POST,
				"/v1/user/change-birthday", params, listener);
	}

	/**
	 * A null map is replaced by a new one holding only the token. A non-null map is changed in
	 * place and keeps the access_token entry after the call.
	 */
	public static void sendGETRequestToServer(String url,
			Map<String, Object> param, final ResultCallback listener) {
		if (param == null) {
			param = new HashMap<>();
		}
		param.put("access_token", MyApplication.instance.getUser_token());
		HttpSender.send(AppConfig.appContext, HttpMethod.GET, url,
				param, listener);

	}

	public static void sendRequestToServer(String url,
			Map<String, Object> param, final ResultCallback listener) {
		// Same map handling as sendGETRequestToServer but with POST, so the other values go in the
		// body while a non-empty token stays in the query string.
		if (param == null) {
			param = new HashMap<>();
		}
		param.put("access_token", MyApplication.instance.getUser_token());
		HttpSender.send(AppConfig.appContext, HttpMethod.POST, url,
				param, listener);

	}

	public static void sendRequestToServerWithPost(String url,
			Map<String, Object> param, final ResultCallback listener) {
		// Same map handling, method and context as sendRequestToServer, so the two give identical
		// requests.
		if (param == null) {
			param = new HashMap<>();
		}
		param.put("access_token", MyApplication.instance.getUser_token());
		HttpSender.send(AppConfig.appContext, HttpMethod.POST, url,
				param, listener);
	}

	public static void sendRequestToServerWithGet(String url,
			Map<String, Object> param, final ResultCallback listener) {
		if (param == null) {
			param = new HashMap<>();
		}
		String token = MyApplication.instance.getUser_token();
		// Here the token is added only when non-empty, so a GET made without a stored token
		// carries no access_token parameter at all.
		if (!TextUtils.isEmpty(token)) {
			param.put("access_token", token);
		}
		HttpSender.send(AppConfig.appContext, HttpMethod.GET, url,
				param, listener);
	}

	/** 签到 */
	public static void sign(Context context, final ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("access_token", MyApplication.instance.getUser_token());
		HttpSender.send(context, HttpMethod.POST, "/v1/user/sign",
				params, listener);
	}

	/** 更新版本 */
	public static void updateVersion(Context context,
			final ResultCallback listener, String version) {
		Map<String, Object> params = new HashMap<>();
		// No token is sent: a constant mobile value "1" goes with the given version under the key
		// varsion_code.
		params.put("mobile", "1");
		params.put("varsion_code", version);
		HttpSender.send(context, HttpMethod.POST, "/goodsCategory/varsion",
				params, listener);
	}

	/** 获取当前用户签到时间（是否签到了） */
	public static void getSignInfo(Context context,
			final ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("access_token", MyApplication.instance.getUser_token());
		// The token is the only parameter, and the listener receives the raw response text for the
		// caller to parse.
		HttpSender.send(context, HttpMethod.POST,
				"/goodsCategory/getbeforesi", params, listener);
	}

	/** 获取用户vip等级数据 */
	public static void getUserVIP(Context context,
			final ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("access_token", MyApplication.instance.getUser_token());
		HttpSender.send(context, HttpMethod.POST,
				"/goodsCategory/iintegralvip", params, listener);
	}

	/** 获取消息列表 */
	public static void getMessage(Context context, int page, int maxid,
			final ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("access_token", MyApplication.instance.getUser_token());
		// buildParams turns the integers into text; for example, page 2 and maxid 150 go out as
		// "2" and "150".
		params.put("maxid", maxid);
		params.put("page", page);
		HttpSender.send(context, HttpMethod.POST, "/goodsCategory/new",
				params, listener);
	}

	public static void getMessageCount(final ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("access_token", MyApplication.instance.getUser_token());
		// Uses the application context rather than a caller's, and posts only the token.
		HttpSender.send(AppConfig.appContext, HttpMethod.POST,
				"/v1/base/no-read-message-num", params, listener);
	}

	/** 消息阅读 */
	public static void updateMesaage(Context context, int id,
			final ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("access_token", MyApplication.instance.getUser_token());
		params.put("id", id);
		HttpSender.send(context, HttpMethod.POST,
				"/goodsCategory/news", params, listener);
	}

	/** 添加或修改用户收货地址 */
	public static void addOrModifyAddress(int requestType, Context context, Map<String, Object> params, final ResultCallback listener) {
		// params must be non-null and is changed in place. requestType 0 selects the add path, and
		// any other value, such as 1, selects edit.
		params.put("access_token", MyApplication.instance.getUser_token());
		String url = requestType == 0 ? "/v1/goods/shipping-address/add" : "/v1/goods/shipping-address/edit";
		HttpSender.send(context, HttpMethod.POST, url, params, listener);
	}

	/** 获取用户收货地址列表 */
	public static void getAllAddress(Context context, int experience_purchase, String spu,
			final ResultCallback listener) {
		Map<String, Object> param = new HashMap<>();
		param.put("access_token", MyApplication.instance.getUser_token());
		param.put("spu", spu);
		// Because the method is GET, spu, experience_purchase and the token all go in the query
		// string; experience_purchase is converted to text here, so 1 becomes "1".
		param.put("experience_purchase", experience_purchase + "");
		HttpSender.send(context, HttpMethod.GET,
				"/v2/goods/shipping-address", param, listener);
	}

	/** 删除用户收货地址 */
	public static void deleteAddress(Map<String, Object> param,
			final ResultCallback listener) {
		// The caller's map must be non-null and gains the token in place; the address to delete is
		// identified only by what the caller put in it.
		param.put("access_token", MyApplication.instance.getUser_token());
		HttpSender.send(AppConfig.appContext, HttpMethod.POST,
				"/v1/goods/shipping-address/delete", param, listener);
	}

	/** 获取用户手机在平台登录后的推广信息 */
	public static void getPromotionInfo(Context context,
			Map<String, Object> param, final ResultCallback listener) {
		// GET to the v1 path, whereas getMySpread below POSTs the same kind of map to the v2 path.
		param.put("access_token", MyApplication.instance.getUser_token());
		HttpSender.send(context, HttpMethod.GET,
				"/v1/user/spread-num-list", param, listener);
	}

	public static void getMySpread(Context context, Map<String, Object> param,
			final ResultCallback listener) {
		// params must be non-null; it is changed in place before the POST.
		param.put("access_token", MyApplication.instance.getUser_token());
		HttpSender.send(context, HttpMethod.POST,
				"/v2/user/spread-num-list", param, listener);
	}

	/** 修改新绑定的手机号 */
	public static void bindPhone(Context context, String account3rd,
			String mobile, String verify_code, String login_type, String sign,
			ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		// No token: these five fields are the only ones sent.
		params.put("account3rd", account3rd);
		params.put("mobile", mobile);
		params.put("verify_code", verify_code);
		params.put("login_type", login_type);
		params.put("sign", sign);
		HttpSender.send(context, HttpMethod.POST,
				"/v1/user/account3rd/bind-phone", params, listener);
	}

	/** 第三方登录 */
	public static void loginTrilater(Context context, String account3rd,
			String login_type, String sign, ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		// Only the three third-party fields are sent, with no token.
		params.put("account3rd", account3rd);
		params.put("login_type", login_type);
		params.put("sign", sign);
		HttpSender.send(context, HttpMethod.POST,
				"/v1/user/account3rd", params, listener);
	}

	/** 第三方登录后注册 */
	public static void trilateralRegister(Context context, String mobile,
			String authCode, String password, String invite_code,
			TrilaterAccount account, ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("mobile", mobile);
		// Keys here are snake_case (auth_code, invite_code), unlike authCode and inviteCode in
		// register.
		params.put("auth_code", authCode);
		params.put("password", password);
		params.put("invite_code", invite_code);

		// account must be non-null. Its four getters supply the third-party fields, and any null
		// value among them is sent as the text "null".
		params.put("account3rd", account.getAccount3rd());
		params.put("login_type", account.getLogin_type());
		params.put("face", account.getFace());
		params.put("user_name", account.getUser_name());
		HttpSender.send(context, HttpMethod.POST,
				"/v1/user/account3rd/register3rd", params, listener);
	}

	/** 未激活的用户申请为唯粉 */
	public static void weiFen(Context context, ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("access_token", MyApplication.instance.getUser_token());
		HttpSender.send(context, HttpMethod.POST,
				"/v1/user/wefans-authentication", params, listener);
	}

	/** 更新唯粉订单状态 */
	public static void updateWeiFenOrder(Context context, String orderNo,
			ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("access_token", MyApplication.instance.getUser_token());
		// The order number goes in the POST body while the token goes in the query string.
		params.put("order_no", orderNo);
		HttpSender.send(context, HttpMethod.POST,
				"/v1/order/update-wefans-status", params, listener);
	}

	/** 用户实名认证 */
	public static void realNameAuthorize(Bitmap front, Bitmap back, String name,
			String idcard, ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("access_token", MyApplication.instance.getUser_token());
		params.put("name", name);
		params.put("idcard", idcard);
		// Both bitmaps are compressed to JPEG and uploaded as idcard_front and idcard_back. If
		// reading a compressed image throws, that image is left out while the rest is still sent.
		params.put("idcard_front", front);
		params.put("idcard_back", back);
		HttpSender.send(AppConfig.appContext, HttpMethod.POST, "/v1/user/user-certification",
				params, listener);
	}

	/** 用户实名认证 */
	public static void realNameAuthorize(File front, File back, String name,
			String idcard, ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("access_token", MyApplication.instance.getUser_token());
		params.put("name", name);
		params.put("idcard", idcard);
		// Files are uploaded as image/jpeg parts under the same names as in the Bitmap overload.
		params.put("idcard_front", front);
		params.put("idcard_back", back);
		HttpSender.send(AppConfig.appContext, HttpMethod.POST, "/v1/user/user-certification",
				params, listener);
	}

	/** 获取当前用户资料 */
	public static void getUser(Context context, ResultCallback listener) {
		// Delegates with a null map, so the request carries only the token and is sent with
		// AppConfig.appContext.
		sendRequestToServer("/v1/user/info", null, listener);
	}

	/** 获取邀请码 */
	public static void getInviteCode(Context context, ResultCallback listener) {
		sendRequestToServer("/v1/user/invite-code", null, listener);
	}

	/** 可绑定的银行列表，回复中 list 为 {银行代码:银行名称} */
	public static void getBankList(Context context, String userId, ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		// user_id goes in the body, and sendRequestToServer adds the token to this new map.
		params.put("user_id", userId);
		sendRequestToServer("/v1/user/bank-list", params, listener);
	}

	/** 已绑定的银行卡信息 */
	public static void getBankInfo(Context context, ResultCallback listener) {
		sendRequestToServer("/v1/user/bank-info", null, listener);
	}

	/** 绑定或修改银行卡 */
	public static void updateBind(Context context, String userId, String userName,
			String bankNumber, String bankCode, ResultCallback listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("user_id", userId);
		params.put("user_name", userName);
		params.put("bank_number", bankNumber);
		params.put("bank_code", bankCode);
		// Four body fields plus the token go to one path, which handles both a first binding and a
		// change.
		sendRequestToServer("/v1/user/update-bind", params, listener);
	}
}
