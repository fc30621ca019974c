/*
 * Sign-in screen showing the sign image, total signed days and point count taken from the User
 * singleton. onCreate injects the views, registers one observer for the fetched and changed
 * sign-in events, then sets up the title bar and asks User to fetch the sign-in state, so the
 * reply finds the observer already registered. onDestroy removes both registrations.
 */
package com.telleria.activity.mycenter;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.User;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

@ContentView(R.layout.activity_sign)
public class SignActivity extends BaseActivity {

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	@ViewInject(R.id.iv_sign)
	ImageView signImage;

	@ViewInject(R.id.tv_day)
	private TextView dayText;

	@ViewInject(R.id.tv_integral)
	private TextView integralText;

	private void initViews() {
		titleBar.setTitleText("签到");
		titleBar.setLeftBtnIcon(R.drawable.titlebar_back);
		titleBar.setTitleTextColor(getResources().getColor(R.color.white));
		titleBar.setLeftOnClickListener(new SignCloseListener(this));

		// Registration in onCreate happens before this call, so a fast reply is not missed.
		User.newItence().fetchSignInState();
	}
	
	/**
	 * One instance serves both events, so the same object must be passed to addObserver and
	 * removeObserver.
	 */
	private IRunnableWithParams signStateObserver = new SignStateCallback(this);

	/**
	 * True shows the sign_over image and false the sign_normal one; the counters are always
	 * re-read from User.
	 */
	final void updateSignState(boolean isTodayUnsigned){
		if(isTodayUnsigned){
			signImage.setImageResource(R.drawable.sign_over);
		} else {
			signImage.setImageResource(R.drawable.sign_normal);
		}
		dayText.setText(String.valueOf(User.newItence().getTotalSignInDays()));
		integralText.setText(String.valueOf(User.newItence().getJieziCount()));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		User.newItence().addObserver("signin_state_fetched", this, signStateObserver);
		User.newItence().addObserver("signin_state_changed", this, signStateObserver);
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		// Removes exactly the two registrations made in onCreate so User keeps no reference to a
		// destroyed screen.
		User.newItence().removeObserver("signin_state_fetched", this, signStateObserver);
		User.newItence().removeObserver("signin_state_changed", this, signStateObserver);
		super.onDestroy();
	}
}
