/*
 * Runs the main screen: a home view and a side menu put into SideMenuActivity's layout. It
 * subscribes one listener to login, logout, user-info, unread-message and pay-password events from
 * onCreate to onDestroy, and also removes the home view's data subscriptions on destroy. Back
 * closes an open menu first, and a successful pay-password result opens the wallet.
 */
package com.telleria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.telleria.activity.mycenter.mywallet.MyWalletActivity;
import com.telleria.bean.HomePageObserver;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.User;
import com.telleria.bean.wallet.WalletHome;

import java.lang.reflect.Field;

public class MainActivity extends SideMenuActivity {
	
	private IRunnableWithParams userObserver = new MainEventListener(this);	
	private MainHomeView homePage;
	SideMenuView sideMenu;
	boolean firstRun = true;
	
	public void changePagerTransactionTime(ViewPager v, int time){
		try{
			// Replaces the ViewPager's private mScroller through reflection with a
			// DurationScroller using the given time; if any reflection step fails, the trace is
			// printed and the pager keeps its own scroller.
			Field fd = ViewPager.class.getDeclaredField("mScroller");
			fd.setAccessible(true);
			DurationScroller scroller = new DurationScroller(this, this, new AccelerateDecelerateInterpolator(), time);
			fd.set(v, scroller);
		}catch(NoSuchFieldException nsfe){
			nsfe.printStackTrace();
		}catch(IllegalArgumentException iae){
			iae.printStackTrace();
		}catch(IllegalAccessException ae){
			ae.printStackTrace();
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 15:
			// Code 15 is the pay-password request sent by BaseActivity.startPayPassActivity; the
			// wallet opens only when the result is OK and isSuccess is true.
			if(resultCode ==RESULT_OK&& data.getBooleanExtra("isSuccess", false) == true){
				closeMenuAndStartActivity(MyWalletActivity.class);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	
	@Override
	public void onBackPressed() {
		if (isMenuOpen()) {
			closeMenu();
		} else {
			super.onBackPressed();
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		User.newItence().addObserver("login_state_changed", this, userObserver);
		User.newItence().addObserver("logout", this, userObserver);
		User.newItence().addObserver("user_info_changed", this, userObserver);
		User.newItence().addObserver("unread_message_state_fetched", this, userObserver);
		WalletHome.newInstance().addObserver("is_have_paypass_event", this, userObserver);
		

		homePage = new MainHomeView(this);
		// Both views load their data before being added to the layout.
		homePage.updateInfo();

		sideMenu = new SideMenuView(this);
		sideMenu.updateInfo();
		addContentAndMenu(homePage.getView(), sideMenu.getView());

	}



	@Override
	protected void onDestroy() {
		User.newItence().removeObserver("login_state_changed", this, userObserver);
		User.newItence().removeObserver("logout", this, userObserver);
		User.newItence().removeObserver("user_info_changed", this, userObserver);
		User.newItence().removeObserver("unread_message_state_fetched", this, userObserver);
		// The home view's subscriptions use homePage as owner and its own callback, so they are
		// removed here with the same pair.
		HomePageObserver.newInstance().removeObserver("ask_for_home_page", homePage, homePage.dataCallback);
		HomePageObserver.newInstance().removeObserver("ask_for_live_video", homePage, homePage.dataCallback);
		WalletHome.newInstance().removeObserver("is_have_paypass_event", this, userObserver);
	
		
		super.onDestroy();
		// The home view's timer is stopped after the superclass teardown.
		homePage.stopTimer();
	}

}
