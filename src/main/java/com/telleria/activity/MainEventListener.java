/*
 * Reacts to async app events for the main activity: login, logout and profile changes refresh the
 * side menu info, unread counts refresh its badge, and the pay-password check result decides the
 * wallet flow.
 */
package com.telleria.activity;

import android.content.Intent;

import com.telleria.activity.mycenter.mywallet.GetMsgCheckAcitivy;
import com.telleria.activity.mycenter.mywallet.MyWalletActivity;
import com.telleria.bean.IRunnableWithParams;
import com.xinyi.wjy.R;

/**
 * @desc 主页首页异步事件回调
 */
class MainEventListener implements IRunnableWithParams{
	
	final MainActivity m;
	
	MainEventListener(final MainActivity m){
		this.m = m;
	}

	@Override
	public void run(String event, Object[] data) {
		
		if (event.equals("login_state_changed")
				|| event.equals("logout")
				|| event.equals("user_info_changed")) {
			m.sideMenu.updateInfo();
		}else if(event.equals("unread_message_state_fetched")){
			m.sideMenu.updateUnreadMessageCount();
		}
		
		// 是否设置支付密码事件回调
		else if(event.equals("is_have_paypass_event")){
			// data[0] holds the result code and data[1] the message shown for codes other than 0
			// and 300013.
			int code = (Integer) data[0];
			if(code == 0){
				m.closeMenuAndStartActivity(MyWalletActivity.class);
			}else if(code == 300013){// 未设置支付密码，直接跳转到设置支付密码页面
				m.showToast(m.getString(R.string.pay_set_first_note));
				Intent intent = new Intent(m.context, GetMsgCheckAcitivy.class);
				intent.putExtra("sms_code_type", 1);
				m.startActivity(intent);
			}else{
				m.showToast((String)data[1]);
			}
		}
	}

}
