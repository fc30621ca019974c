/*
 * Handles taps on every side menu entry and chooses the target by view id. Any tap while logged
 * out goes to login instead, whichever entry was touched. Most entries close the menu and start
 * their screen through the activity. The wallet entry starts no screen itself and leaves the
 * choice to the pay-password check result.
 */
package com.telleria.activity;

import android.content.Intent;
import android.view.View;

import com.telleria.activity.mycenter.LoginTrinityActivity;
import com.telleria.activity.mycenter.MessageActivity;
import com.telleria.activity.mycenter.SettingNewActivity;
import com.telleria.activity.mycenter.UserinfoActivity;
import com.telleria.activity.order.OrderMannegerActivity;
import com.telleria.activity.spread.MySpreadActivity;
import com.telleria.activity.store.StoreDepotActivity;
import com.telleria.activity.webcollege.WebCollegeActivity;
import com.telleria.bean.User;
import com.telleria.bean.wallet.WalletHome;
import com.telleria.common.AppConstants;
import com.xinyi.wjy.R;

class SideMenuClickListener implements View.OnClickListener{

	final SideMenuView sideMenuView;

	SideMenuClickListener(final SideMenuView sideMenuView) {
		this.sideMenuView = sideMenuView;
	}

	@Override
	public void onClick(View v) {
		// Checked before the id switch, so even the settings entry needs a login.
		if(!User.isLogin()){
			sideMenuView.activity.closeMenuAndStartActivity(LoginTrinityActivity.class);
    	} else {
    		switch (v.getId()) {
			case R.id.top_layout:
                sideMenuView.activity.closeMenuAndStartActivity(UserinfoActivity.class);
				break;
			case R.id.iv_setting:
				// Starts the settings screen first and then closes the menu, unlike the other
				// entries, which use closeMenuAndStartActivity.
				sideMenuView.activity.startActivity(new Intent(sideMenuView.activity, SettingNewActivity.class));
				sideMenuView.activity.closeMenu();
				break;
			case R.id.message_layout:
				sideMenuView.activity.closeMenuAndStartActivity(MessageActivity.class);
				break;
			case R.id.online_service_layout:
				Intent intent3 = new Intent(sideMenuView.activity.context, WebViewActivity.class);
				intent3.putExtra("isLoadMorePage", true);  
		        // The help center page is built from the configured API base URL.
		        intent3.putExtra("url", AppConstants.apiUrl + "/act/customerHelp/helpCenter.html");
		        sideMenuView.activity.closeMenuAndStartActivity(intent3);
				break;
			case R.id.my_lesson_layout :
				Intent intent = new Intent(sideMenuView.activity.context, WebCollegeActivity.class);
				intent.putExtra("type", 0);
				sideMenuView.activity.closeMenuAndStartActivity(intent);
				break;
			case R.id.order_manage_layout:
				sideMenuView.activity.closeMenuAndStartActivity(OrderMannegerActivity.class);
				break;
			case R.id.warehouse_layout:
				sideMenuView.activity.closeMenuAndStartActivity(StoreDepotActivity.class);
				break;
			case R.id.mywallet_layout:
				// 判断是否需要跳转到设置支付密码页面
				WalletHome.newInstance().verifyIsHavePayPass();
				break;
			case R.id.myfunds_layout:
				sideMenuView.activity.closeMenuAndStartActivity(FundsWebActivity.class);
				break;
			case R.id.mygeneralize_layout:
				sideMenuView.activity.closeMenuAndStartActivity(MySpreadActivity.class);
				break;
			default:
				break;
			}
    	}
	}

}
