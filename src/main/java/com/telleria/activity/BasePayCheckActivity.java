/*
 * Forms the base for screens that take payments. onCreate builds one PayWayView controller, in its
 * WeiFen variant when the screen is a WeiFenPayActivity, and all four public fields point to it.
 * The controller is subscribed to the order and wallet payment events in onResume and removed in
 * onPause, so it gets them only while the screen is in front. showPayPop shows the controller's
 * view in a bottom popup, and Ping++ results coming back through onActivityResult are passed to
 * the controller to refresh the order.
 */
package com.telleria.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.pingplusplus.android.Pingpp;
import com.telleria.activity.mycenter.WeiFenPayActivity;
import com.telleria.bean.StoreOrderManager;
import com.telleria.bean.wallet.WalletHome;
import com.telleria.callback.PayBackListener;
import com.telleria.util.ScreenUtils;
import com.telleria.widget.PayWayView;
import com.xinyi.wjy.R;

public abstract class BasePayCheckActivity extends BaseActivity implements PayBackListener{
	public PayWayView payController;
	// payController 在子类里的其他叫法（WeiFenPayActivity、OrderDetailPayClickListener / PayingOrderActivity / OrderMannegerActivity）
	public PayWayView payHelper, payView, payChecker;
	protected PopupWindow payPopup; 
	private View contentView;
	/**
	 * Chosen once in onCreate; it decides which controller update runs after a successful Ping++
	 * payment.
	 */
	private boolean isWeiFenPay;
	
	/**
	 * Starts true, so the first onResume requests a payment deduction once; a subclass can set it
	 * false first to skip that request.
	 */
	protected boolean deductionPending =true;
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
 		// Only an OK result from the Ping++ request is handled; a "success" result updates the
 		// WeiFen order or the normal pay status, and every handled result is logged with its error
 		// fields.
 		if( resultCode == RESULT_OK ) {
		        //支付页面返回处理
		       if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
	 
		     String result = data.getExtras().getString("pay_result");
		      if ("success".equals(result)) {
		    	  if(isWeiFenPay){
		    		  payController.updateWfOrder();
		    	  }else{
		    		  payController.updatePayStatus();
		    	  }
		      }
	 
		      String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
		      String extraMsg = data.getExtras().getString("extra_msg");
		      Log.e("TAG", result + "," + errorMsg + "," + extraMsg);
		    }
		}
	 
	
		
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// currentActivity was set to this in the super call, so this tests the runtime subclass.
		if(currentActivity instanceof WeiFenPayActivity){
			 isWeiFenPay = true;
			 payController = new PayWayView(this,isWeiFenPay,this);
		}else{
			 payController = new PayWayView(this,this);
		}
		// All four names refer to the same controller, so subclasses may use any of them.
		payHelper = payView = payChecker = payController;
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Removes exactly the four subscriptions that onResume adds.
		StoreOrderManager.newInstance().removeObserver("send_order_pay_pingpp_charge", this, payController);
		StoreOrderManager.newInstance().removeObserver("sen_order_pay_check", this, payController);
		WalletHome.newInstance().removeObserver("pay_deduction_envent", this, payController);
		WalletHome.newInstance().removeObserver("pay_deduction_valitate_envent", this, payController);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		StoreOrderManager.newInstance().addObserver("send_order_pay_pingpp_charge", this, payController);
		StoreOrderManager.newInstance().addObserver("sen_order_pay_check", this, payController);
		WalletHome.newInstance().addObserver("pay_deduction_valitate_envent", this, payController);
		WalletHome.newInstance().addObserver("pay_deduction_envent", this, payController);
		
		// The flag is cleared before the call so later resumes do not repeat the deduction
		// request.
		if(deductionPending){
			deductionPending = false;
			WalletHome.newInstance().payDeduction();
		}
	}
	@Override
	public void setContentView(int layoutResID) {
		// Only this overload records contentView, which showPayPop uses as the popup's anchor.
		contentView = LayoutInflater.from(currentActivity).inflate(
				layoutResID, null);
		setContentView(contentView);
	}
	
	@Override
	public void setContentView(View view) {
		super.setContentView(view);
	}

	
	//用来弹出支付View
	public void showPayPop() {
		// Built on the first call and reused after that; the background drawable is what lets a
		// touch outside the popup dismiss it.
		if (payPopup == null) {
			payPopup = new PopupWindow(currentActivity);
			payPopup.setWidth(LayoutParams.MATCH_PARENT);
			payPopup.setHeight(LayoutParams.WRAP_CONTENT);
			payPopup.setFocusable(true);
			payPopup.setOutsideTouchable(true);
			payPopup.setBackgroundDrawable(new BitmapDrawable());

			payPopup.setContentView(payController.getView());
			payPopup.setOnDismissListener(new PayCheckDismissListener(this));
		}
		// Dims the screen behind the popup before showing it.
		ScreenUtils.backgroundAlpha(currentActivity, 125f);
		payPopup.setAnimationStyle(R.style.popup_anim_style);
		payPopup.showAtLocation(contentView, Gravity.BOTTOM | Gravity.RIGHT, 0,
				0);
	}
	
	public void dismissPop(){
		if(payPopup !=null){
			payPopup.dismiss();
		}
	}	
}
