/*
 * Runs phone login, third-party phone binding, password login, code verification, registration,
 * password reset and activation on one screen by swapping which widgets are visible. currentState
 * picks the mode, and showState records that mode in stateStack before it reconfigures the widgets
 * through setViewState. Clicks go to requestCode or submit, and each of these calls a different
 * User request depending on currentState. Replies come back through stateObserver, which onCreate
 * registers for four User events and onDestroy removes. The back key and the back image both walk
 * stateStack through goBack, and the screen finishes once the stack is empty.
 */
package com.telleria.activity.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.telleria.animation.SlideAnimation;
import com.telleria.activity.BaseActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.User;
import com.telleria.social.QqLoginHelper;
import com.telleria.social.WeChatHelper;
import com.telleria.social.WeiboHelper;
import com.telleria.util.KeyboardUtils;
import com.telleria.util.StringUtils;
import com.telleria.util.ToastUtils;
import com.xinyi.wjy.R;

import java.util.Stack;

public class LoginTrinityActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.iv_back)
	private ImageView backImage;
	@ViewInject(R.id.tv_title)
	private TextView titleText;
	@ViewInject(R.id.tv_phone_lable)
	private TextView phoneLabel;
	@ViewInject(R.id.et_phonenumber)
	private EditText phoneInput;
	@ViewInject(R.id.et_code)
	private EditText codeInput; // 验证码
	@ViewInject(R.id.et_password)
	EditText passwordInput;
	@ViewInject(R.id.pwd_onOff)
	private CheckBox pwdToggle;
	@ViewInject(R.id.pwd_layout)
	private FrameLayout pwdLayout;
	@ViewInject(R.id.bt_getcode)
	Button getCodeButton;
	@ViewInject(R.id.et_invitecode)
	private EditText inviteCodeInput;
	@ViewInject(R.id.bt_commit)
	private Button commitButton;
	@ViewInject(R.id.tv_protocol)
	private TextView protocolText;
	@ViewInject(R.id.tv_account_exist)
	private TextView accountExistText;
	@ViewInject(R.id.linear_code)
	private LinearLayout codeLayout;
	@ViewInject(R.id.linear_protocol)
	private LinearLayout protocolLayout;
	@ViewInject(R.id.linear_third)
	private LinearLayout thirdLayout;
	@ViewInject(R.id.iv_qq)
	private ImageView qqIcon;
	@ViewInject(R.id.iv_weixin)
	private ImageView weixinIcon;
	@ViewInject(R.id.iv_sina)
	private ImageView sinaIcon;
	@ViewInject(R.id.content_layout)
	private LinearLayout contentLayout;
	/**
	 * When true, a Register submit calls trilateralRegister instead of register.
	 */
	boolean isTrilateral = false;
	/**
	 * Filled in bindListeners from the "splash_login_fail" intent extra, which defaults to false
	 * when absent.
	 */
	boolean loginFailFromSplash;// 登录失败，从闪屏界面进入
	private View rootView;// 根视图
	/**
	 * History of the modes shown, with the top entry being the visible mode. showState removes an
	 * earlier copy before pushing, so each mode appears at most once.
	 */
	private Stack<LoginMode> stateStack = new Stack<LoginMode>();
	/**
	 * The first showState, called from bindListeners, uses this value, so the screen opens on
	 * phone entry.
	 */
	LoginMode currentState = LoginMode.LOGIN_PHONE;
	/**
	 * Every request in this screen except the phone check goes through this instance. Its events
	 * reach stateObserver.
	 */
	User user = User.newItence();
	/** 手机号码后4位 */
	private String phoneTail = "";
	/** 登录注册状态监听器 */
	private IRunnableWithParams stateObserver = new LoginTrinityCallback(this);
	/** 获取验证码 计时器View 变量 */
	int countdownSeconds = 60;
	/** 获取验证码倒计时 变量 */
	Handler handler = new LoginCodeCountdownHandler(this);

	/**
	 * 根据状态切换视图UI
	 * 
	 * @param tipVisiable
	 *            手机号提示文字
	 * @param protocolVisiable
	 *            第三方登录布局
	 * @param codeVisiable
	 *            验证码布局
	 * @param enterpriseAccount
	 *            账号已存在提示
	 * @param pwdLayoutVisiable
	 *            密码输入框布局
	 * @param pwdTogerVisiable
	 *            密码切换按钮
	 * @param inviteVisiable
	 *            邀请码
	 * @param pwdVisiable
	 *            协议布局
	 * @param buttonText
	 *            底部按钮 文字 参数 R.string.
	 * @param titleText
	 *            标题 文字 参数R.string.
	 */
	private void setViewState(int tipVisiable, int protocolVisiable,
			int codeVisiable, int enterpriseAccount, int pwdLayoutVisiable,
			int pwdTogerVisiable, int inviteVisiable, int pwdVisiable,
			int buttonText, int titleText) {
		// Arguments apply in order to phoneLabel, thirdLayout, codeLayout, accountExistText,
		// pwdLayout, pwdToggle, inviteCodeInput and protocolLayout. The second argument drives the
		// third-party row and the eighth drives the protocol row, whatever the parameter names
		// say.
		phoneLabel.setVisibility(tipVisiable);
		thirdLayout.setVisibility(protocolVisiable);
		codeLayout.setVisibility(codeVisiable);
		accountExistText.setVisibility(enterpriseAccount);
		pwdLayout.setVisibility(pwdLayoutVisiable);
		pwdToggle.setVisibility(pwdTogerVisiable);
		inviteCodeInput.setVisibility(inviteVisiable);
		protocolLayout.setVisibility(pwdVisiable);
		commitButton.setText(buttonText);
		// The titleText parameter is a string resource id that shadows the TextView field, so the
		// field needs "this.".
		this.titleText.setText(getResources().getString(titleText));
		// 切换页面清除信息
		codeInput.setText("");
		inviteCodeInput.setText("");
		passwordInput.setText("");
		resetCountdown();
	}

	private SlideAnimation slideAnimation = new SlideAnimation();

	/** 启动滑动动画效果 */
	private void startSlideAnimation(View view) {
		slideAnimation.setBackMaxOffset(15);
		// The view slides in from its measured height plus 15 and bounces back up to 15, over one
		// second. Before the first layout pass the measured height is 0, so the first call slides
		// in from only 15.
		slideAnimation.setSlideInMaxOffset(view.getMeasuredHeight() + 15);
		slideAnimation.setDirection(0);
		slideAnimation.setDuration(1000);
		view.startAnimation(slideAnimation);
	}

	/** 校验手机号码 */
	private boolean validatePhone(String phone) {
		boolean result = false;
		// Returns true only when the text is non-empty and passes StringUtils.isMobileNO. Each
		// failure shows its own toast.
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showShort(this, "账号不能为空");
		} else if (!StringUtils.isMobileNO(phone)) {
			ToastUtils.showShort(this, "请输入正确的手机号");
		} else {
			result = true;
		}
		return result;
	}

	private void bindListeners() {
		// Read from the launching intent here; missing extra gives false.
		loginFailFromSplash = getIntent().getBooleanExtra(
				"splash_login_fail", false);
		// The back image has its own listener, separate from onClick.
		backImage.setOnClickListener(new LoginTrinityClickListener(this));
		getCodeButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		protocolText.setOnClickListener(this);
		accountExistText.setOnClickListener(this);
		contentLayout.setOnClickListener(this);
		qqIcon.setOnClickListener(this);
		weixinIcon.setOnClickListener(this);
		sinaIcon.setOnClickListener(this);
		pwdToggle
				.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		// Shows currentState, which is LOGIN_PHONE on first creation.
		showState();// 更新到当前最新状态
	}
	/** 返回按钮处理 */
	final void goBack() {
		// Pops the visible mode and shows the one beneath it, finishing when nothing remains.
		// Example: a stack of [LOGIN_PHONE, Login_PWD] becomes [LOGIN_PHONE] and shows phone
		// entry, and a second back empties the stack and finishes.
		if (stateStack.isEmpty()) {
			finish();
		} else {
			stateStack.pop();
			if (stateStack.isEmpty()) {
				finish();
			} else {
				currentState = stateStack.peek();
				showState();
			}
		}
	}

	final void showState() {
		// Moves an already visited mode to the top. Example: [LOGIN_PHONE, Reset, Register]
		// showing Reset becomes [LOGIN_PHONE, Register, Reset], so going back never shows one page
		// twice.
		if (stateStack.contains(currentState)) { // 这里避免退出时，页面有一个页面重复出现
			stateStack.remove(currentState);
		}
		stateStack.add(currentState);
		// The phone input is hidden first and only LOGIN_PHONE and BIND_PHONE turn it back on.
		phoneInput.setVisibility(View.GONE);
		switch (currentState) {
		case LOGIN_PHONE: // 登录页面选择登录方式
			phoneLabel.setText(R.string.login_phone_lable_tip);
			setViewState(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE,
					View.GONE, View.GONE, View.GONE, View.GONE, // 显示第三方登录
					R.string.text_login_continue, R.string.text_login_register_title);
			thirdLayout.setVisibility(View.VISIBLE);
			phoneInput.setVisibility(View.VISIBLE);
			phoneInput.requestFocus();
			startSlideAnimation(contentLayout);
			break;
		case BIND_PHONE: // 第三方登录后绑定手机号码
			phoneLabel.setText(R.string.login_other_phone_lable_tip);
			setViewState(View.VISIBLE, View.GONE, View.GONE, View.GONE,
					View.GONE, View.GONE, View.GONE, View.GONE,
					R.string.text_login_continue, R.string.login_phone_bind_text);
			// This overrides the GONE passed to setViewState just above, so the third-party row
			// ends up visible in this mode as well.
			thirdLayout.setVisibility(View.VISIBLE);
			phoneInput.setVisibility(View.VISIBLE);
			phoneInput.requestFocus();
			// Unlike other modes, binding clears the phone number so a new one must be entered.
			phoneInput.setText("");
			startSlideAnimation(contentLayout);
			break;
		case Login_PWD: // 密码登录
			passwordInput.setHint(R.string.text_login_hint_pwd);
			// Password login also shows accountExistText, whose click switches to Reset.
			setViewState(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE,
					View.VISIBLE, View.GONE, View.GONE, View.GONE,// 显示密码
					R.string.text_login_title, R.string.text_login_title);
			// The label is set after setViewState and shows the last four digits saved by submit.
			phoneLabel.setText(String.format(getString(R.string.login_res_phone_lable_tip), phoneTail));
			passwordInput.requestFocus();
			startSlideAnimation(contentLayout);
			break;
		case OTHER_CHECK: // 验证码校验
			setViewState(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE,
					View.GONE, View.GONE, View.GONE, View.GONE, R.string.address_submit,
					R.string.login_code_phone_title);
			codeInput.requestFocus();
			phoneLabel.setText(String.format(getString(R.string.login_code_phone_lable_tip), phoneTail));
			startSlideAnimation(contentLayout);
			break;
		case Register:// 注册
			passwordInput.setHint(R.string.text_hint_pwd);
			setViewState(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE,
					View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE,
					R.string.address_submit, R.string.btn_create_user);
			phoneLabel.setText(String.format(getString(R.string.login_noreister_phone_lable_tip), phoneTail));
			codeInput.requestFocus();
			startSlideAnimation(contentLayout);
			break;
		case Reset:// 重置密码
			passwordInput.setHint(R.string.text_hint_pwd);
			setViewState(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, // 显示密码
					View.VISIBLE, View.GONE, View.VISIBLE, R.string.address_submit, R.string.text_reset_title);
			phoneLabel.setText(String.format(getString(R.string.login_res_phone_lable_tip), phoneTail));
			codeInput.requestFocus();
			startSlideAnimation(contentLayout);
			break;
		case ACTIVE:// 激活
			passwordInput.setHint(R.string.text_hint_pwd);
			setViewState(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, // 显示密码
					View.VISIBLE, View.GONE, View.VISIBLE, R.string.address_submit, R.string.text_active_title);
			phoneLabel.setText(String.format(getString(R.string.login_no_activate_phone_lable_tip), phoneTail));
			codeInput.requestFocus();
			startSlideAnimation(contentLayout);
			break;
		default:
			break;
		}
	}
	/** 获取验证码 */
	final void requestCode() {
		// Uses the account stored in user, not phoneInput. OTHER_CHECK, Register and ACTIVE
		// request a register code and Reset requests a find-password code; other modes send
		// nothing.
		if (validatePhone(user.getAccount())) {
			if (currentState == LoginMode.OTHER_CHECK || currentState == LoginMode.Register
					|| currentState == LoginMode.ACTIVE) {
				user.getRegisterCode(user.getAccount());
			} else if (currentState == LoginMode.Reset) {
				user.getFindPasswordCode(user.getAccount());
			}
		}
	}

	/**
	 * 提交，不同的状态不同的请求
	 */
	private void submit() {
		// Phone is read from phoneInput even in modes where it is hidden. setViewState never
		// clears it, so it still holds the number entered in LOGIN_PHONE.
		String phone = phoneInput.getText().toString();
		String pwd = passwordInput.getText().toString();
		String code = codeInput.getText().toString();
		switch (currentState) {
		case LOGIN_PHONE:// 验证手机号
		case BIND_PHONE:
			if (validatePhone(phone)) {
				// Keeps the last four digits for the labels of later modes, e.g. "13800001234"
				// gives "1234".
				phoneTail = phone.substring(phone.length() - 4, phone.length());
				User.newItence().phoneCheck(phone);
			}
			break;
		case Login_PWD:// 密码登录
			// Only Login_PWD, Register and ACTIVE show a loading dialog before their request.
			if (TextUtils.isEmpty(pwd)) {
				ToastUtils.showShort(this, getString(R.string.login_toast_pwd_null));
			} else {
				showLoadingDialog(getString(R.string.login_dialog_text));
				user.login(phone, pwd);
			}
			break;
		case OTHER_CHECK:// 手机验证码登录
			if (TextUtils.isEmpty(code)) {
				ToastUtils.showShort(this, "验证码不能为空");
			} else {
				user.bindPhone(code);
			}
			break;
		case Reset:// 重置密码
			// Reset checks the code first, then an empty password, then StringUtils.isPassword,
			// and stops at the first failure with a toast.
			if (TextUtils.isEmpty(code)) {
				ToastUtils.showShort(this, "验证码不能为空");
			} else {
				if (TextUtils.isEmpty(pwd)) {
					ToastUtils.showShort(context, "新密码不能为空");
				} else if (!StringUtils.isPassword(pwd)) {
					ToastUtils.showShort(context,
							getString(R.string.password_too_short));
				} else {
					user.findPassword(phone, pwd, code);
				}

			}
			break;
		case Register:// 注册
			if (TextUtils.isEmpty(code)) {
				ToastUtils
						.showShort(this, getString(R.string.input_code_null));
			} else if (TextUtils.isEmpty(pwd)) {
				ToastUtils.showShort(this, getString(R.string.input_pwd_null));
			} else if (!StringUtils.isPassword(pwd)) {
				ToastUtils.showShort(this,
						getString(R.string.password_too_short));
			} else {
				String invitCode =inviteCodeInput.getText().toString();
				showLoadingDialog(getString(R.string.register_dialog_text));
				if (isTrilateral) { // 第三方注册
					user.trilateralRegister(phone, pwd, code, invitCode);
				} else {
					user.register(phone, pwd, code, invitCode);
				}
			}
			break;
		case ACTIVE:// 激活
			// Activation checks the password before the code and does no isPassword format check.
			if (TextUtils.isEmpty(pwd)) {
				ToastUtils.showShort(this, getString(R.string.input_pwd_null));
			} else if (TextUtils.isEmpty(code)) {
				ToastUtils
						.showShort(this, getString(R.string.input_code_null));
			} else {
				showLoadingDialog(getString(R.string.active_dialog_text));
				user.phoneActive(phone, pwd, code);
			}
			break;
		}

	}

	protected void resetCountdown() { // 重置
		// Removing the pending countdownRunnable stops the countdown. The get-code button then
		// gets back its style, text and clickability, and the counter goes back to 60.
		handler.removeCallbacks(countdownRunnable);
		getCodeButton.setBackgroundResource(R.drawable.shape_bt_orange_bg);
		getCodeButton
				.setText(getResources().getString(R.string.text_get_code));
		getCodeButton.setClickable(true);
		countdownSeconds = 60;
	}

	/** 获取验证码倒计时任务 */
	Runnable countdownRunnable = new CountdownTask(this);

	/** QQ登录，第三方回调 */
	IUiListener qqListener = new QqLoginListener(this);
	/** 微博登录，第三方回调 */
	com.sina.weibo.sdk.net.RequestListener weiboListener = new WeiboRequestListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are routed by request code to the matching SDK handler: Tencent with qqListener,
		// or WeiboHelper.
		if (requestCode == 11101) { // QQ
			Tencent.handleResultData(data, qqListener);
		} else if (requestCode == 32973) { // 微博
			WeiboHelper.authorizeCallback(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_getcode: // 获取验证码
			requestCode();
			break;
		case R.id.bt_commit:// 提交
			submit();
			break;
		case R.id.tv_protocol:// 协议
			startActivity(new Intent(this, ProtocolActivity.class));
			break;
		case R.id.tv_account_exist:// 重置密码状态
			// Switches to Reset and pushes it through showState.
			currentState = LoginMode.Reset;
			showState();
			break;
		case R.id.tv_return_register:// 重置密码返回注册
			currentState = LoginMode.Register;
			showState();
			break;
		case R.id.iv_qq:// qq登录
			// Only currentState changes before the QQ login starts; showState is not called here,
			// so the view stays as it was.
			currentState = LoginMode.BIND_PHONE;
			QqLoginHelper.qqLogin(context, qqListener);
			break;
		case R.id.iv_weixin:// 微信登录
			currentState = LoginMode.BIND_PHONE;
			WeChatHelper.weiXinLogin(context);
			break;
		case R.id.iv_sina:// 微博登录
			currentState = LoginMode.BIND_PHONE;
			WeiboHelper.setWeiboSDKListener(new LoginResultListener(this));
			WeiboHelper.login(context);
			break;
		case R.id.content_layout:// 内容 隐藏键盘
			// A tap on the content area closes the keyboard for all four inputs, whichever one has
			// focus.
			KeyboardUtils.closeKeybord(phoneInput, context);
			KeyboardUtils.closeKeybord(codeInput, context);
			KeyboardUtils.closeKeybord(inviteCodeInput, context);
			KeyboardUtils.closeKeybord(passwordInput, context);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = LayoutInflater.from(context).inflate(
				R.layout.activity_login_trinity_layout, null);
		setContentView(rootView);
		// inject runs after setContentView because it looks the annotated views up in that layout.
		ViewUtils.inject(this);
		// 设置状态监听
		user.addObserver("login_state_changed", this,
				stateObserver);
		user.addObserver("get_code_changed", this, stateObserver);
		user.addObserver("find_password_changed", this, stateObserver);
		user.addObserver("login_phone_check_event", this,
				stateObserver);
		// Observers are registered before bindListeners, which is where the first mode is shown.
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		user.removeObserver("login_state_changed", this,
				stateObserver);
		user.removeObserver("get_code_changed", this, stateObserver);
		user.removeObserver("find_password_changed", this, stateObserver);
		user.removeObserver("login_phone_check_event", this,
				stateObserver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// goBack handles the in-screen history and consumes the back key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
