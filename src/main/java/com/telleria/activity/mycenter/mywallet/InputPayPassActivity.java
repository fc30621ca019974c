/*
 * Six-digit payment password screen driven by a custom keyboard, whose mode comes from the
 * pay_pass_type extra (default 1). Mode 1 verifies the password for a payment and mode 4 verifies
 * the current one before a reset. Mode 2 takes a new password and relaunches this activity in mode
 * 3, carrying it along, and mode 3 checks the two entries match before calling setPayPass. Each
 * key press fills or clears a slot in passList, and filling the sixth slot submits. Server replies
 * arrive in run() through WalletHome events, where repeated wrong passwords start a timer and the
 * fifth stores a next-pay time and finishes.
 */
package com.telleria.activity.mycenter.mywallet;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.adapter.CommonAdapter;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.PayPassBean;
import com.telleria.bean.wallet.WalletHome;
import com.telleria.callback.OptionClickListener;
import com.telleria.util.Logger;
import com.telleria.util.PrefsUtils;
import com.telleria.util.ScreenUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.CustomKeyBoard;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

public class InputPayPassActivity extends BaseActivity implements DialogInterface.OnClickListener, OptionClickListener, IRunnableWithParams {
	
	@ViewInject(R.id.titleBar)
	private TitleBar					titleBar;
	
	@ViewInject(R.id.customKeyBoard)
	private CustomKeyBoard				keyBoard;
	
	@ViewInject(R.id.gridview_input_pass)
	private GridView					passGrid;
	
	@ViewInject(R.id.tv)
	TextView							tipText;
	@ViewInject(R.id.frame_parent)
	private FrameLayout					frameParent;
	@ViewInject(R.id.iv_translate)
	private ImageView					translateImage;
	/**
	 * Six PayPassBean slots in positions 1 to 6; a null pass marks an empty slot.
	 */
	ArrayList<PayPassBean>				passList;
	CommonAdapter<PayPassBean>			passAdapter;
	
	/**
	 * Read in initTitleBar and read again in onNewIntent, so an Intent delivered to an existing
	 * instance switches its mode.
	 */
	private int							payType;
	private Timer						timer;
	/**
	 * Wrong verify attempts counted for the life of this instance.
	 */
	int									wrongCount			= 0;
	long								lockDurationMillis	= 180000L;
	long								timeoutMillis		= 180000L;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_pay_pass);
		ViewUtils.inject(this);
		registerObservers();
		initTitleBar();
		initPassGrid();
	}
	
	private void startTimer() {
		// Cancels any earlier timer, so only one CountdownTimerTask runs; the new one runs on a
		// daemon thread, first at once and then every second.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer(true);
		CountdownTimerTask task = new CountdownTimerTask(InputPayPassActivity.this);
		timer.schedule(task, 0, 1000);
		
	}
	
	private void registerObservers() {
		
		WalletHome.newInstance().addObserver("set_pay_pass_event", this, this);
		WalletHome.newInstance().addObserver("verify_pass_event", this, this);
		WalletHome.newInstance().addObserver("verify_reset_pass_event", this, this);
	}
	
	@Override
	protected void onDestroy() {
		// Stops the countdown task so it doesn't keep running after the screen is destroyed.
		if (timer != null) {
			timer.cancel();
		}
		WalletHome.newInstance().removeObserver("set_pay_pass_event", this, this);
		WalletHome.newInstance().removeObserver("verify_pass_event", this, this);
		WalletHome.newInstance().removeObserver("verify_reset_pass_event", this, this);
		super.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		initTitleBar();
	}
	
	private void initTitleBar() {
		titleBar.setLeftBtnIcon(R.drawable.icon_return);
		titleBar.setTitleText(getResources().getString(R.string.title_pay));
		titleBar.setTitleTextColor(getResources().getColor(R.color.regis_account_exist));
		titleBar.setLeftOnClickListener(new PayPassBackListener(this));
		keyBoard.setOnKeyBoardClickListener(this);
		payType = this.getIntent().getIntExtra("pay_pass_type", 1);
		Logger.v("payType:" + payType);
	}
	
	private void initPassGrid() {
		
		passList = new ArrayList<PayPassBean>();
		PayPassBean bean;
		for (int i = 1; i <= 6; i++) {
			bean = new PayPassBean();
			bean.setPosition(i);
			passList.add(bean);
		}
		passAdapter = new PayPassAdapter(this, this, passList, R.layout.gridview_input_pay_pass_item);
		passGrid.setAdapter(passAdapter);
		// Six 44dp columns with no spacing fill the 264dp width set below, in one 44dp row.
		passGrid.setColumnWidth(ValueUtils.dp2px(context, 44.0F));
		passGrid.setHorizontalSpacing(ValueUtils.dp2px(context, 0.0F));
		
		ViewGroup.LayoutParams param = passGrid.getLayoutParams();
		param.width = ValueUtils.dp2px(context, 264.0F);
		param.height = ValueUtils.dp2px(context, 44.0F);
		passGrid.setLayoutParams(param);
	}
	
	private void submitPassword() {
		StringBuffer passBuffer = new StringBuffer();
		// Joins the slot values in order, so 1,2,3,4,5,6 gives "123456"; it is called only once
		// all six slots are filled.
		for (int i = 0; i < passList.size(); i++) {
			passBuffer.append(passList.get(i).getPass());
		}
		switch (payType) {
			case 1:
				showLoadingDialog(getResources().getString(R.string.pay_verify_passing));
				WalletHome.newInstance().verifyPayPass("verify_pass_event", passBuffer.toString());
				
				break;
			case 2:
				// The next instance runs in mode 3 with this entry as "pass" and the incoming
				// cleartype (default 2).
				Intent intent = new Intent(this, InputPayPassActivity.class);
				String pass = passBuffer.toString();
				intent.putExtra("pass", pass);
				intent.putExtra("cleartype", this.getIntent().getIntExtra("cleartype", 2));
				intent.putExtra("pay_pass_type", 3);
				startTimeoutThread(1);
				startActivity(intent);
				playSlideAnimation();
				break;
			case 3:
				String orgPass = this.getIntent().getStringExtra("pass");
				String newPass = passBuffer.toString();
				// Compares the first entry with this one; on a mismatch a dialog that can't be
				// cancelled starts entry again through its listener.
				if (orgPass.equals(newPass)) {
					showLoadingDialog(getResources().getString(R.string.pay_set_passing));
					// No event name is passed; run() handles the reply under set_pay_pass_event.
					WalletHome.newInstance().setPayPass(newPass);
				} else {
					
					new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.pay_pass_unsame)).setPositiveButton("确定", new InputPayPassRestartListener(this)).setCancelable(false).show();
				}
				break;
			case 4:
				showLoadingDialog(getResources().getString(R.string.pay_verify_passing));
				WalletHome.newInstance().verifyPayPass("verify_reset_pass_event", passBuffer.toString());
				startTimeoutThread(3);
				break;
		}
	}
	
	final void startTimeoutThread(int pageId) {
		new DelayedRefreshThread(this, pageId).start();
	}
	
	final void playSlideAnimation() {
		// The snapshot laid over the screen slides out left while frameParent slides in from the
		// right, both over 500 ms, so the next entry appears to move in.
		Bitmap snapShot = ScreenUtils.snapShotWithoutTitleBar(this);
		translateImage.setImageBitmap(snapShot);
		
		// 截屏图片左移动画
		ObjectAnimator translateOut = ObjectAnimator.ofFloat(translateImage, "translationX", 0, -ScreenUtils.getScreenWidth(this));
		// 新页面左移动画
		ObjectAnimator framSlideRight = ObjectAnimator.ofFloat(frameParent, "translationX", ScreenUtils.getScreenWidth(this), 0);
		
		translateOut.setDuration(500);
		framSlideRight.setDuration(500);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(translateOut, framSlideRight);
		set.start();
	}
	
	private void saveNextPayTime() {
		long now = new Date().getTime();
		// The next allowed pay time is now plus 600000 ms (ten minutes), stored under
		// next_pay_time.
		long nextPayTime = now + 600000L;
		PrefsUtils.put(this, "next_pay_time", nextPayTime);
	}
	
	@Override
	public void onClick(int position, String value) {
		// Key 9 does nothing, key 11 deletes the last filled slot, and any other key puts its
		// value in the first empty slot; with "1","2" entered, key 11 clears the second slot.
		switch (position) {
			case 9:
				
				break;
			case 11:
				for (int i = passList.size() - 1; i >= 0; i--) {
					PayPassBean bean = passList.get(i);
					if (bean.getPass() != null) {
						bean.setPass(null);
						passList.set(i, bean);
						passAdapter.notifyDataSetChanged();
						break;
					}
				}
				break;
			default:
				for (int i = 0; i < passList.size(); i++) {
					PayPassBean bean = passList.get(i);
					if (bean.getPass() == null) {
						bean.setPass(value);
						passList.set(i, bean);
						passAdapter.notifyDataSetChanged();
						
						// Submits only when the sixth slot fills; a digit pressed while all six
						// are full finds no empty slot and is ignored.
						if (i == passList.size() - 1) {// 全部输入完毕
							submitPassword();
						}
						break;
					}
				}
				break;
		}
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			// The positive button is the forget-password choice and opens PayPassResetActivity;
			// both buttons clear all six slots for a fresh entry.
			case DialogInterface.BUTTON_POSITIVE:
				startActivity(new Intent(context, PayPassResetActivity.class));
				for (int i = 0; i < passList.size(); i++) {
					PayPassBean bean = passList.get(i);
					bean.setPass(null);
				}
				passAdapter.notifyDataSetChanged();
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				for (int i = 0; i < passList.size(); i++) {
					PayPassBean bean = passList.get(i);
					bean.setPass(null);
				}
				passAdapter.notifyDataSetChanged();
				break;
		}
		
	}
	
	@Override
	public void run(String event, Object[] params) {
		dismissLoadingDialoog();
		int code = (Integer) params[0];
		if (event.equals("set_pay_pass_event")) {
			if (code == 0) {
				Intent intent = new Intent();
				intent.putExtra("isSuccess", true);
				setResult(-1, intent);
				finish();
			} else {
				T((String) params[1]);
			}
		} else if (event.equals("verify_pass_event")) {
			if (code == 0) {
				Intent intent = new Intent();
				intent.putExtra("isSuccess", true);
				setResult(-1, intent);
				finish();
			} else if (code == -1 || code == -3) {
				T((String) params[1]);
			} else {
				// Trace: the first wrong password starts the timer, and attempts one to four show
				// the retry dialog. The fifth saves the next pay time and returns isSuccess false
				// with result code -1 (RESULT_OK).
				wrongCount++;
				if (wrongCount == 1) {
					startTimer();
				}
				if (wrongCount <= 4) {
					DialogUtils.showDialog(this, getResources().getString(R.string.pay_wrong_pass), getResources().getString(R.string.pay_dialog_forget), getResources().getString(R.string.pay_dialog_cacel), this, this);
				} else {
					saveNextPayTime();
					T(getResources().getString(R.string.pay_timeout));
					Intent intent = new Intent();
					intent.putExtra("isSuccess", false);
					setResult(-1, intent);
					finish();
				}
			}
		} else if (event.equals("verify_reset_pass_event")) {
			// A correct current password relaunches this activity in mode 2 with cleartype 3 so a
			// new password can be entered.
			if (code == 0) {
				Intent intent = new Intent(context, InputPayPassActivity.class);
				intent.putExtra("pay_pass_type", 2);
				intent.putExtra("cleartype", 3);
				startActivity(intent);
				playSlideAnimation();
			} else {
				T((String) params[1]);
				finish();
			}
			
		}
	}
	
	@Override
	public void finishAfterTransition() {
		super.finishAfterTransition();
	}
}
