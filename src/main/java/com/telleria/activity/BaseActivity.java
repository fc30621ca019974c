/*
 * Provides the shared base for the app's screens. On create it hides the title bar, subscribes one
 * listener to the app-quit and upload-confirmed events for the activity's whole life, loads the
 * bank lookup tables from resources, and builds the loading dialog and image loader. A second
 * listener for user-account events is attached in onStart and detached in onStop, so those events
 * reach the screen only while it is visible. The rest are helpers used by subclasses: toasts, a
 * load-failure panel, the loading dialog, masked withdrawal-account text, and opening the
 * pay-password screen under a cooldown.
 */
package com.telleria.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.telleria.activity.mycenter.mywallet.InputPayPassActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.SelectBankBean;
import com.telleria.bean.User;
import com.telleria.common.AppEvents;
import com.telleria.util.BitmapManager;
import com.telleria.util.CommonUtils;
import com.telleria.util.PrefsUtils;
import com.telleria.util.ToastUtils;
import com.telleria.widget.LoadFailView;
import com.telleria.widget.LoadingDialog;
import com.xinyi.wjy.R;

import java.util.Date;
import java.util.LinkedList;
import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseActivity extends FragmentActivity {

	/**
	 * Events held back while the screen is paused; each onResume takes at most one from the head
	 * and hands it to onUserEvent.
	 */
	Queue<String> pendingEvents = new LinkedList<String>();
	boolean paused = false;
	/**
	 * Assigned to this in onCreate and used by subclasses as the context for views, dialogs and
	 * intents.
	 */
	public BaseActivity currentActivity;
	// 当前页面（子类及其监听器里的 context / activity）
	public BaseActivity context = this, activity = this;
	public BitmapUtils bitmapUtils;
	// 存一下银行信息
	public int[] bankIds;
	// 存一下银行信息
	public String[] bankNames;
	// 一个放银行颜色代码的数组
	public String[] bankColors;
	// 一个放银行图片id的数组
	public int[] bankImageIds;

	/**
	 * setValue matches bankIds[i] to bankNames[i] by position, so the two arrays must keep the
	 * same order; non-card accounts use the last name entry.
	 */
	private void loadBankResources() {
		bankNames = getResources().getStringArray(R.array.bank_names);
		bankColors = getResources().getStringArray(R.array.bank_colors);
		bankIds = getResources().getIntArray(R.array.bankids);
		// A TypedArray is needed to read drawable references; entries that are not resources come
		// back as 0, and the array is recycled once read.
		TypedArray ar = getResources().obtainTypedArray(R.array.bank_imgs);
		int len = ar.length();
		bankImageIds = new int[len];
		for (int i = 0; i < len; i++)
			bankImageIds[i] = ar.getResourceId(i, 0);
		ar.recycle();
	}

	/**
	 * Subscribed in onStart and removed in onStop, unlike globalObserver, which spans onCreate to
	 * onDestroy.
	 */
	private IRunnableWithParams userObserver = new BaseActivityEventListener(this);

	/**
	 * For the upload-state event, state 1 shows the uploading text, 3 the failure text, and any
	 * other value the success text; e.g. state 2 toasts success.
	 */
	void onUserEvent(String event) {
		if (event.equals("level_up")) {
		} else if (event.equals("real_name_auth_state_changed")) {
			if (User.newItence().isRealNameAuthorized()) {
			}
		} else if (event
				.equals("upload_real_name_img_state_changed")) {
			int textId = R.string.upload_idcard_image_success;
			switch (User.newItence().getUploadIdBitmapState()) {
			case 1:
				textId = R.string.uploading_idcard_image_tip;
				break;
			case 3:
				textId = R.string.upload_idcard_image_failed;
				break;
			}
			Toast.makeText(this, textId, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Empty messages are dropped, so callers can pass server messages without checking them first.
	 */
	public void T(String msg) {
		if (!CommonUtils.strIsEmpty(msg)) {
			ToastUtils.showShort(this, msg);
		}
	}

	public void showToast(String msg) {
		T(msg);
	}

	/**
	 * Each call adds a new LoadFailView to the container; a failImage of 0 hides the picture, and
	 * the retry button appears only when isLoadAgain is true and a listener is given.
	 */
	public void showLoadingFailLayout(ViewGroup containerView, boolean isLoadAgain,
			int failTip, int failImage, View.OnClickListener refreshListener) {
		LoadFailView view = new LoadFailView(currentActivity);
		containerView.addView(view.getFailView());
		view.setVisibility(View.VISIBLE);
		containerView.setVisibility(View.VISIBLE);
		view.setFailText(getResources().getString(failTip));
		if (failImage != 0) {
			view.setFailImageResource(failImage);
		} else {
			view.setImageVisibility(View.GONE);
		}

		if (isLoadAgain && refreshListener != null) {
			view.setResetBtnVisibility(View.VISIBLE);
			view.getResetBtn().setOnClickListener(refreshListener);
		}
	}

	private LoadingDialog loadingDialog;

	/**
	 * Does nothing when the dialog was never built or is not showing.
	 */
	public void dismissLoadingDialoog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Reads the class name of the top activity in the most recent task; this relies on
	 * getRunningTasks returning at least one entry.
	 */
	public String getRunningActivityName() {
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		String runningActivity = activityManager.getRunningTasks(1).get(0).topActivity
				.getClassName();
		return runningActivity;
	}

	/**
	 * Shared by the app-quit and upload-confirmed events; removed in onDestroy with the same event
	 * names.
	 */
	private IRunnableWithParams globalObserver = new FinishActivityListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any setContentView, which subclasses call after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppEvents.instance().addObserver("application_quit", this,
				globalObserver);

		User.newItence().addObserver("user_confirm_upload_img_success",
				this, globalObserver);

		// Set before the dialog and the image loader are built, because the image loader takes
		// currentActivity as its context.
		currentActivity = this;
		loadBankResources();
		loadingDialog = new LoadingDialog(this, R.style.BaseDialog,
				R.layout.loading_dialog_layout);
		bitmapUtils = BitmapManager.getBitmapUtils(currentActivity);
	}

	@Override
	protected void onDestroy() {
		Runtime.getRuntime().gc();
		super.onDestroy();
		AppEvents.instance().removeObserver("application_quit", this,
				globalObserver);
		User.newItence().removeObserver("user_confirm_upload_img_success",
				this, globalObserver);
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;

	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		// Only one queued event is handled per resume; any others wait for later resumes.
		String event = pendingEvents.poll();
		if (event != null) {
			onUserEvent(event);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		User.newItence().addObserver("level_up", this, userObserver);
		User.newItence().addObserver("real_name_auth_state_changed",
				this, userObserver);
		User.newItence().addObserver(
				"upload_real_name_img_state_changed", this,
				userObserver);
		User.newItence().addObserver("find_password_changed", this, userObserver);
	}

	@Override
	protected void onStop() {
		super.onStop();
		User.newItence().removeObserver("level_up", this, userObserver);
		User.newItence().removeObserver("real_name_auth_state_changed",
				this, userObserver);
		User.newItence().removeObserver(
				"upload_real_name_img_state_changed", this,
				userObserver);
		User.newItence()
				.removeObserver("find_password_changed", this, userObserver);
	}

	/**
	 * 统一设置提现显示样式 每次设置完后，直接getText 加field就是最新的
	 * 
	 * @param bean
	 */
	public void setValue(SelectBankBean bean, TextView textField) {
		// Account type 1 is shown as bank name plus the last four characters, e.g.
		// "6222001234567890" becomes "Name(7890)"; four or fewer characters are shown whole, and
		// when bank_open matches no id the field is left unchanged.
		String account = bean.getBank_account();

		if (bean.getAccount_type() == 1) {
			// 银行卡后四位
			if (account.length() > 4) {
				account = account
						.substring(account.length() - 4, account.length());
			}

			int bankopen = bean.getBank_open();
			for (int i = 0; i < bankIds.length; i++) {
				if (bankopen == bankIds[i]) {
					String str = bankNames[i] + "(" + account + ")";
					textField.setText(str);
					break;
				}
			}
		} else {
			String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(account);
			if (m.matches()) {// 说明是email
				if ((account.length()) > 11) {
					String start = account.substring(0, 3);
					String end = account.split("@")[1];
					String temp = start + "****@" + end;
					String str = bankNames[bankNames.length - 1] + "("
							+ temp + ")";
					textField.setText(str);
				} else {
					String str = bankNames[bankNames.length - 1] + "("
							+ account + ")";
					textField.setText(str);
				}

			} else {
				if (account.length() > 2) {
					String temp = account.substring(account.length() - 2,
							account.length());// 后两位
					String str = bankNames[bankNames.length - 1] + "(****" + temp
							+ ")";
					textField.setText(str);
				}

			}
		}
	}

	/**
	 * Sets the default title and blocks outside-touch cancel; a call made while the dialog is
	 * already showing is ignored.
	 */
	public void showLoadingDialog() {
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.setTitle(getResources().getString(
					R.string.dialog_common_title));
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.show();
		}
	}

	public void showLoadingDialog(String text) {
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.setTitle(text);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.show();
		}
	}

	/**
	 * 输入支付密码部分
	 */
	public void startPayPassActivity(int i) {
		// next_pay_time holds an epoch-millisecond time before which paying is blocked, and 0
		// means no cooldown; the remaining time is shown in whole minutes, or in seconds when
		// under a minute, e.g. 90 s gives 1 minute and 45 s gives 45 seconds.
		long  nextTime = (long) PrefsUtils.get(this, "next_pay_time", (long)0);
		if (nextTime != 0 && new Date().getTime() <= nextTime) {
			long nextminute = (nextTime - new Date().getTime()) / (60 * 1000);
			if (nextminute == 0) {
				long nextsecond = (nextTime - new Date().getTime()) / 1000;
				T(String.format(getResources().getString(
						R.string.pay_cooling_time_second), nextsecond));
			} else {
				T(String.format(getResources().getString(
						R.string.pay_cooling_time_minute), nextminute));
			}
		} else {
			Intent intent_pay_pass = new Intent(currentActivity,
					InputPayPassActivity.class);
			intent_pay_pass.putExtra("pay_pass_type", i);
			// Request code 15 is the one MainActivity.onActivityResult checks for a successful
			// password entry.
			startActivityForResult(intent_pay_pass, 15);
		}
	}

}
