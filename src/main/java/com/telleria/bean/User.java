/*
 * Keeps the one logged-in user in a lazily created instance and runs the account flows: phone
 * check, password and third-party login, registration, SMS codes, password reset, profile edits,
 * sign-in, real-name upload and the fan-status checks. Each request stores its inputs here first
 * and passes UserApi a callback built with this instance. onLoginChanged, onGetCodeChanged and
 * onFindPasswordChanged turn a request status and reply body into a code/msg Bundle through
 * replyBundle. A successful login fills every profile field in readUser, and logout resets them
 * all. Changes reach screens only as named events dispatched through the Observer base.
 */
package com.telleria.bean;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.cyvelix.init.CYVELIXConfig;
import com.cyvelix.init.UserInfo;
import com.telleria.activity.MyApplication;
import com.telleria.api.UserApi;
import com.telleria.common.AppConfig;
import com.xinyi.wjy.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 当前登录用户：登录、注册、资料和状态，以及用户相关事件的观察者。
 * 登录类回复为 {code, msg, data:{access_token, id, nick_name, mobile, headimg, birthday, level, role,
 * is_wholesaler, invite_code, point, weiyuan, authentication_status, is_experience,
 * experience_end_time, server_time, email, appid}}。
 */
public class User extends Observer {

	/**
	 * Created on the first newItence call and shared after that; logout clears its fields but
	 * keeps the same object.
	 */
	private static User mUser;

	private boolean logined;
	private String account = "";
	private String pwd = "";
	private String findPasswordAccount = "";
	private String findPasswordNewPassword = "";
	/**
	 * Set by loginTrilater and read again by bindPhone, trilateralRegister and phoneActive, so a
	 * third-party login must come before those calls.
	 */
	TrilaterAccount mTrilaterAccount;

	private String id = "";
	private String nick_name = "";
	private String mobile = "";
	private String headimg = "";
	private String birthday = "";
	private int role;
	public boolean is_wholesaler;
	public String inviteCode = "";
	int level;
	/**
	 * jieziCount comes from the reply's point field, and getIntegral_num returns the same counter.
	 */
	int jieziCount;
	int weiyuanCount;
	/** 0 未认证, 1 审核中, 2 已认证, 3 认证失败 */
	int realNameAuthState;
	boolean isSignIn;
	int totalSignInDays;
	int unreadMessageCount;
	private boolean experience;
	private long experienceEndTime;
	/** 服务器时间与本机时间之差（秒） */
	private long serverTimeOffset;

	/** 身份证照片上传状态：0 未上传, 1 上传中, 2 成功, 3 失败 */
	private int uploadIdBitmapState;
	private String authRealName = "";
	private String authRealNameIdNum = "";
	private Bitmap frontBitmap;
	private Bitmap backBitmap;

	public static User newItence() {
		if (null == mUser) {
			mUser = new User();
		}
		return mUser;
	}

	public static boolean isLogin() {
		return newItence().logined;
	}

	private static Context context() {
		return AppConfig.appContext;
	}

	private static String sign(TrilaterAccount a) {
		return TrilaterAccount.getSign(new String[] { a.getAccount3rd(), a.getLogin_type() });
	}

	// ---------- 登录 / 注册 ----------

	public void phoneCheck(String phone) {
		account = phone;
		UserApi.phoneCheck(context(), phone, new LoginPhoneCheckCallback(this));
	}

	public void login(String account, String password) {
		this.account = account;
		this.pwd = password;
		UserApi.logIn(context(), account, password, new LoginCallback(this));
	}

	public void loginTrilater(TrilaterAccount trilaterAccount) {
		mTrilaterAccount = trilaterAccount;
		// The sign is built from the third-party account id and login type in that order, and
		// bindPhone and phoneActive compute it the same way.
		UserApi.loginTrilater(context(), trilaterAccount.getAccount3rd(), trilaterAccount.getLogin_type(),
				sign(trilaterAccount), new TrilaterLoginCallback(this));
	}

	/** 第三方账号绑定 phoneCheck 时输入的手机号 */
	public void bindPhone(String code) {
		// Does nothing unless loginTrilater ran first. The phone number used is the one phoneCheck
		// stored in account.
		if (mTrilaterAccount == null) return;
		UserApi.bindPhone(context(), mTrilaterAccount.getAccount3rd(), account, code,
				mTrilaterAccount.getLogin_type(), sign(mTrilaterAccount), new LoginStateCallback(this));
	}

	public void register(String phone, String password, String code, String inviteCode) {
		account = phone;
		pwd = password;
		UserApi.register(context(), phone, code, password, inviteCode, new LoginLogCallback(this));
	}

	public void trilateralRegister(String phone, String password, String code, String inviteCode) {
		account = phone;
		pwd = password;
		UserApi.trilateralRegister(context(), phone, code, password, inviteCode, mTrilaterAccount,
				new ThirdLoginCallback(this));
	}

	public void phoneActive(String phone, String password, String code) {
		account = phone;
		pwd = password;
		TrilaterAccount a = mTrilaterAccount;
		// Without a third-party login the three third-party arguments are sent as empty strings
		// rather than being left out.
		UserApi.phoneActive(context(), phone, password, code, a == null ? "" : a.getAccount3rd(),
				a == null ? "" : a.getLogin_type(), a == null ? "" : sign(a), new LoginLoggingCallback(this));
	}

	public void getRegisterCode(String phone) {
		UserApi.getRegisterSMSCode(context(), phone, new GetCodeCallback(this));
	}

	public void getFindPasswordCode(String phone) {
		UserApi.getFindPasswordSMSCode(context(), phone, new GetCodeStateCallback(this));
	}

	public void findPassword(String phone, String password, String code) {
		findPasswordAccount = phone;
		findPasswordNewPassword = password;
		UserApi.forGetPassword(context(), phone, code, password, new FindPasswordCallback(this));
	}

	/** status 0：收到回复；1：请求失败（事件码 -3） */
	public void onLoginChanged(int status, String result) {
		// A zero code only means the server accepted the login. The event still goes out as -2
		// when data or its access_token is missing.
		Bundle params = replyBundle(status, result);
		if (params.getInt("code") == 0) {
			try {
				readUser(new JSONObject(result).getJSONObject("data"));
			} catch (JSONException e) {
				e.printStackTrace();
				params.putInt("code", -2);
			}
		}
		dispatchEvent("login_state_changed", params);
	}

	public void onGetCodeChanged(int status, String result) {
		dispatchEvent("get_code_changed", replyBundle(status, result));
	}

	public void onFindPasswordChanged(int status, String result) {
		dispatchEvent("find_password_changed", replyBundle(status, result));
	}

	/** {code, msg}：请求失败为 -3，无法解析为 -2 */
	private static Bundle replyBundle(int status, String result) {
		Bundle params = new Bundle();
		if (status != 0) {
			params.putInt("code", -3);
			params.putString("msg", result);
			return params;
		}
		try {
			JSONObject json = new JSONObject(result);
			params.putInt("code", json.getInt("code"));
			params.putString("msg", json.optString("msg"));
		} catch (JSONException e) {
			params.putInt("code", -2);
		}
		return params;
	}

	private void readUser(JSONObject d) throws JSONException {
		// access_token is the only required key, read before any field is set; the other fields
		// fall back to empty strings, 0 or false.
		MyApplication.instance.setUser_token(d.getString("access_token"));
		id = d.optString("id");
		nick_name = d.optString("nick_name");
		mobile = d.optString("mobile");
		headimg = d.optString("headimg");
		birthday = d.optString("birthday");
		level = d.optInt("level");
		role = d.optInt("role");
		is_wholesaler = "y".equals(d.optString("is_wholesaler"));
		inviteCode = d.optString("invite_code");
		jieziCount = d.optInt("point");
		weiyuanCount = d.optInt("weiyuan");
		// 服务器 0..3 对应本地 1, 2, 3, 0（同 UserLevelSyncCallback）
		realNameAuthState = (d.optInt("authentication_status", 3) + 1) % 4;
		experience = d.optInt("is_experience") == 1;
		experienceEndTime = d.optLong("experience_end_time");
		// Example: a server_time of 1000 with a local clock at 990 seconds gives an offset of 10,
		// which getServerTime adds back. A reply without server_time sets the offset to 0, so the
		// local clock is used.
		serverTimeOffset = d.has("server_time") ? d.getLong("server_time") - System.currentTimeMillis() / 1000 : 0;
		logined = true;

		// 客服（帮助中心/在线客服）用户
		UserInfo info = new UserInfo();
		info.setAppId(d.optString("appid"));
		// Without an email field the user id is used in its place, so the customer-service user
		// always has a non-empty key once the id is set.
		info.setEmail(d.optString("email", id));
		info.setName(nick_name);
		info.setSdkName(AppConfig.getContext().getString(R.string.app_name));
		// Repeats on every successful login, so the customer-service setup always gets the latest
		// nick name and app id.
		CYVELIXConfig.INSTANCE.init(AppConfig.getContext(), info, new ServiceCallback(this));
	}

	public void logout() {
		logined = false;
		MyApplication.instance.setUser_token("");
		account = pwd = findPasswordAccount = findPasswordNewPassword = "";
		mTrilaterAccount = null;
		id = nick_name = mobile = headimg = birthday = inviteCode = authRealName = authRealNameIdNum = "";
		role = level = jieziCount = weiyuanCount = realNameAuthState = totalSignInDays = unreadMessageCount = 0;
		// Set directly rather than through setUploadIdBitmapState, so no upload-state event fires
		// on logout, only the final logout event.
		uploadIdBitmapState = 0;
		is_wholesaler = isSignIn = experience = false;
		experienceEndTime = serverTimeOffset = 0;
		frontBitmap = backBitmap = null;
		dispatchEvent("logout");
	}

	// ---------- 资料 ----------

	public void updateHead(File file) {
		UserApi.changeHead(context(), file, new HeadUploadCallback(this, file));
	}

	/** 成功回复的 data 为新头像地址 */
	public void onUpdateHeadResult(int status, String result) {
		Bundle reply = replyBundle(status, result);
		int code = reply.getInt("code");
		if (code == 0) {
			try {
				// If data is absent the old avatar path is kept, and a JSON error only prints the
				// trace: in both cases user_info_changed still fires.
				headimg = new JSONObject(result).optString("data", headimg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			dispatchEvent("user_info_changed");
		}
		// Fires on every reply, after user_info_changed on success; listeners get 0, the server
		// code, -3 for a failed request or -2 for an unreadable reply.
		dispatchEvent("update_head_state_changed", code);
	}

	public void updateUsername(String username) {
		UserApi.changeUsername(username, new UsernameUpdateCallback(this, username));
	}

	public void setUsername(String username) {
		nick_name = username;
		dispatchEvent("user_info_changed");
	}

	public void updateBirthday(int year, int month, int day) {
		// Parts are not zero-padded: 2020, 3, 5 is sent as "2020-3-5". The local field changes
		// only when setBirthday is called.
		UserApi.changeBirthday(year + "-" + month + "-" + day, new BirthdayUpdateCallback(this, year, month, day));
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
		dispatchEvent("user_info_changed");
	}

	public void syncUserLevelInfo() {
		UserApi.getUserVIP(context(), new UserLevelSyncCallback(this));
	}

	public void fetchSignInState() {
		UserApi.getSignInfo(context(), new SignInStateCallback(this));
	}

	public void signIn() {
		UserApi.sign(context(), new SignInCallback(this));
	}

	public void fetchMessageCount() {
		UserApi.getMessageCount(new UnreadMessageCallback(this));
	}

	/** userId 为 null 时查自己的推广 */
	public void getMySpreadInfo(int page, String userId) {
		Map<String, Object> params = new HashMap<>();
		params.put("page", page);
		// Without a user id, only the page number is sent.
		if (userId != null) params.put("user_id", userId);
		UserApi.getMySpread(context(), params, new GetSpreadCallback(this));
	}

	// ---------- 实名认证 / 微粉 ----------

	public void realNameAuthorize(Bitmap front, Bitmap back, String name, String idNum) {
		frontBitmap = front;
		backBitmap = back;
		authRealName = name;
		authRealNameIdNum = idNum;
		// The upload state goes to 1 and its event fires before the request is sent, so the screen
		// can show progress at once.
		setUploadIdBitmapState(1);
		UserApi.realNameAuthorize(front, back, name, idNum, new RealNameAuthCallback(this));
	}

	/** params[1] 为新的上传状态 */
	public void setUploadIdBitmapState(int state) {
		uploadIdBitmapState = state;
		dispatchEvent("upload_real_name_img_state_changed", 0, state);
	}

	public void userConfirmUploadImgSuccess() {
		dispatchEvent("user_confirm_upload_img_success");
	}

	public void userAuthorizeWeiFanSuccess() {
		// After role 1 and a cleared experience flag, isExperienceWeifans and isExperienceExpired
		// both return false.
		role = 1;
		experience = false;
		dispatchEvent("weifan_authorized");
	}

	/** 体验期已过：提示去微粉认证 */
	public void showWeiFenWarning(Context context) {
		new AlertDialog.Builder(context).setTitle(R.string.text_weifen_title)
				.setMessage("您的体验期已结束，完成微粉认证后才能继续购买，是否现在去认证？")
				.setPositiveButton("去认证", new OpenPayDialogListener(this, (Activity) context))
				.setNegativeButton("取消", new NoOpDialogListener(this)).show();
	}

	public boolean isRealNameAuthorized() {
		return realNameAuthState == 2;
	}

	public boolean isExperienceWeifans() {
		// True only for a logged-in user who has the experience flag and whose role is not 1.
		return logined && experience && role != 1;
	}

	public boolean isExperienceExpired() {
		// The end counts as expired: with experienceEndTime 1000 and a server time of 1000 this
		// returns true.
		return isExperienceWeifans() && getServerTime() >= experienceEndTime;
	}

	/** 服务器当前时间（秒） */
	public long getServerTime() {
		return System.currentTimeMillis() / 1000 + serverTimeOffset;
	}

	// ---------- 属性 ----------

	public String getAccount() { return account; }
	public String getPwd() { return pwd; }
	public String getFindPasswordAccount() { return findPasswordAccount; }
	public String getFindPasswordNewPassword() { return findPasswordNewPassword; }
	public TrilaterAccount getmTrilaterAccount() { return mTrilaterAccount; }
	public String getId() { return id; }
	public String getNick_name() { return nick_name; }
	public String getMobile() { return mobile; }
	public String getHeadimg() { return headimg; }
	public String getBirthday() { return birthday; }
	public String getInviteCode() { return inviteCode; }
	public int getRole() { return role; }
	/**
	 * Turns the boolean back into the server's "y"/"n" form; the setter maps only "y" to true.
	 */
	public String getIs_wholesaler() { return is_wholesaler ? "y" : "n"; }
	public void setIs_wholesaler(String value) { is_wholesaler = "y".equals(value); }
	public int getLevel() { return level; }
	public int getJieziCount() { return jieziCount; }
	public void setJieziCount(int count) { jieziCount = count; }
	public int getIntegral_num() { return jieziCount; }
	public int getTotalSignInDays() { return totalSignInDays; }
	public int getUnReadMessageCount() { return unreadMessageCount; }
	public int getRealNameAuthState() { return realNameAuthState; }
	public int getUploadIdBitmapState() { return uploadIdBitmapState; }
	public String getAuthRealName() { return authRealName; }
	public String getAuthRealNameIdNum() { return authRealNameIdNum; }
	public Bitmap getFrontBitmap() { return frontBitmap; }
	public Bitmap getBackBitmap() { return backBitmap; }

	/** 等级升高时发出 level_up */
	public void setLevel(int level) {
		// The event fires only for a strictly higher level; an equal or lower one is stored
		// without an event.
		boolean up = level > this.level;
		this.level = level;
		if (up) dispatchEvent("level_up");
	}
}
