/*
 * Base screen for order creation: submitOrder records the total and coupon, shows a loading dialog
 * and sends the order through the store order manager. The result, and the wallet deduction check,
 * reach resultObserver, which is registered only between onResume and onPause. onOrderSubmitted
 * clears the warehouse receivers, the easy-pay state and the cached order.
 */
package com.telleria.activity.store;

import com.telleria.activity.BaseActivity;
import com.telleria.bean.CSSOrEasyPayManager;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.StoreOrderManager;
import com.telleria.bean.Warehouse;
import com.telleria.bean.store.CouponBean;
import com.telleria.bean.wallet.WalletHome;
import com.xinyi.wjy.R;

public class BaseCreateOrderActivity extends BaseActivity {
	/*订单号*/
	long orderTimestamp;
	/*订单取消时间*/
	long cancelTime;
	/*订单总价格*/
	double totalPrice;
	/*余额抵用数量*/
	double balanceAmount;
	/*微元抵用数量*/
	double weiyuanAmount;
	/*是否选择了余额抵用*/
	boolean deductionUsed;
	/*支付方式*/
	public int payType;	
	/*使用的优惠券ID*/
	int couponId;
	
	/** 订单已提交：清空仓库收货人、轻松购和订单缓存 */
	void onOrderSubmitted(){
		Warehouse.newInstance().clearAllTargetReceiver();
		CSSOrEasyPayManager.getInstance().clear();
		StoreOrderManager.newInstance().clearEasyDb();
	}
	/**
	 * 订单提交prepare方法
	 * @param totalPrice 总价
	 * @param coupon 优惠券
	 */
	public void submitOrder(double totalPrice,CouponBean coupon,int paytype){
		// couponId changes only when a coupon is passed, so a null coupon keeps an id set by an
		// earlier call.
		this.totalPrice = totalPrice;
		/*设置使用优惠券的ID*/
		if(null != coupon) couponId = coupon.user_coupon_id;
		showLoadingDialog(getString(R.string.order_create_tips));
		// The outcome is observed under send_order_result, which resultObserver hears only while
		// this screen is between onResume and onPause.
		StoreOrderManager.newInstance().sendOrderToServer(BaseCreateOrderActivity.this,paytype);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		StoreOrderManager.newInstance().removeObserver("send_order_result",this, resultObserver);
		WalletHome.newInstance().removeObserver("pay_deduction_valitate_envent", BaseCreateOrderActivity.this, resultObserver);

	}

	@Override
	protected void onResume() {
		super.onResume();
		//观察创建订单结果
		StoreOrderManager.newInstance().addObserver("send_order_result", this, resultObserver);
		WalletHome.newInstance().addObserver("pay_deduction_valitate_envent", this, resultObserver);
	}
	/**
	 * 订单创建结果的监听器
	 */
	private IRunnableWithParams resultObserver = new CreateOrderResultListener(this);
}
