/*
 * Builds the payment-method panel that a BasePayCheckActivity embeds through getView. Callers set
 * the order data with setPayParam or setPayWFParam and the amounts with setPayPrice. Tapping a
 * method row moves the single check icon there and records a channel in payWay. pay() either
 * validates a wallet deduction or requests a Ping++ charge. run() handles the answering events,
 * and the loading dialog shown by pay and checkPay closes on every event.
 */
package com.telleria.widget;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingplusplus.android.Pingpp;
import com.telleria.activity.BasePayCheckActivity;
import com.telleria.activity.store.PayingOrderActivity;
import com.telleria.api.DepotApi;
import com.telleria.api.UserApi;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.StoreOrderManager;
import com.telleria.bean.wallet.WalletHome;
import com.telleria.callback.PayBackListener;
import com.telleria.util.StringUtils;
import com.telleria.util.ToastUtils;
import com.xinyi.wjy.R;

public class PayWayView implements android.view.View.OnClickListener, IRunnableWithParams{
	
	/**
	 * Host activity; the listener and callback classes in this package also use it for showPayPop,
	 * dismissPop and finish.
	 */
	final BasePayCheckActivity activity;
	private LoadingDialog loadingDialog;
	
	private View rootView;
	/**
	 * Set only by the constructor. It makes pay() pass weFens instead of goods to pingppCharge,
	 * and makes a validated deduction call updateWfOrder instead of updatePayStatus.
	 */
	boolean weiFen;
	/**
	 * Receives the final paid or not-paid result from PayCheckCallback.
	 */
	PayBackListener payCallback;
	
	private FrameLayout bankcardLayout, alipayLayout, wechatLayout,
	weiyuanLayout;
	/**未员余额*/
	private TextView weiyuanText, weiyuanNameText;
	/**
	 * The one check mark, moved between method rows by onClick.
	 */
	private ImageView selectIcon;
		
	private TextView totalMoneyText, originalPriceText, favorableMoneyText;
	private LinearLayout favorableLayout,payLayout, selectPayWayLayout;

	/**
	 * weiyuanBalance starts at 0 and changes only on pay_deduction_envent. Until that event
	 * arrives, the wallet row can be chosen only when totalPrice is 0 or less.
	 */
	private double totalPrice,weiyuanBalance;

	/**
	 * Channel sent to pingppCharge, or weiyuan for wallet payment; it starts as alipay and only
	 * onClick changes it.
	 */
	private String payWay = "alipay";
	
	/**
	 * Order data sent with the charge, filled by setPayParam, setPayWFParam or a successful
	 * checkPayResult.
	 */
	private String cancelTime="";
	private String orderNo="";
	private String goodsName = "";
	
	/**
	 * Ordinary-order panel, so weiFen stays false; the views are inflated here, inside the
	 * constructor.
	 */
	public PayWayView(BasePayCheckActivity activity, PayBackListener cb){
		this.activity = activity;
		this.payCallback = cb;
		initViews();
	}
	
	public PayWayView(BasePayCheckActivity activity, boolean weiFen, PayBackListener cb){
		this.activity = activity;
		this.weiFen = weiFen;
		this.payCallback = cb;
		initViews();
	}

	
	/**
	 * A balance equal to or above the total shows the wallet row in dark text with its normal
	 * label, otherwise in grey with the insufficient-balance label. For example, balance 50.0 with
	 * total 49.9 is dark, and with total 50.1 it is grey.
	 */
	private void refreshPriceColor(){
		if (weiyuanBalance >= totalPrice) {
    		weiyuanText.setTextColor(0xFF222222);
    		weiyuanNameText.setText(activity.getString(R.string.pay_weiyuan));
    		weiyuanNameText.setTextColor(0xFF222222);
    	} else {
    		weiyuanText.setTextColor(0xFF999999);
    		weiyuanNameText.setText(activity.getString(R.string.money_text_deficiency_weiyuan));
    		weiyuanNameText.setTextColor(0xFF999999);
    	}
	}
	
	/**
	 * Passes the server's charge data to the Ping++ SDK, which starts the payment from the host
	 * activity.
	 */
	private void startPingppPayment(String data){
		Pingpp.createPayment(activity, data);
	}

	
	/**
	 * Inflates the panel without a parent, so the caller must add getView() to its own layout. The
	 * four method rows report to onClick, and the pay button reports to ConfirmPayClickListener.
	 */
	private void initViews(){
		
		loadingDialog = new LoadingDialog(activity,R.style.BaseDialog, R.layout.loading_dialog_layout);
		
		rootView = LayoutInflater.from(activity).inflate(R.layout.view_pay_way_layout, null);
		
		bankcardLayout = (FrameLayout)rootView.findViewById(R.id.payBankcard);
		alipayLayout = (FrameLayout)rootView.findViewById(R.id.payAlipay);
		wechatLayout = (FrameLayout)rootView.findViewById(R.id.payWechat);
		weiyuanLayout = (FrameLayout)rootView.findViewById(R.id.payWeiyuan);
		weiyuanText = (TextView)rootView.findViewById(R.id.weiyuan);
		weiyuanNameText = (TextView)rootView.findViewById(R.id.weiyuanName);

		
		selectIcon = (ImageView)rootView.findViewById(R.id.ivSelect);
		totalMoneyText = (TextView)rootView.findViewById(R.id.total_money);
		favorableLayout = (LinearLayout)rootView.findViewById(R.id.favorableLayout);
		originalPriceText = (TextView)rootView.findViewById(R.id.original_price);
		favorableMoneyText = (TextView)rootView.findViewById(R.id.favorable_money);
		payLayout = (LinearLayout)rootView.findViewById(R.id.payLayout);
		selectPayWayLayout = (LinearLayout)rootView.findViewById(R.id.selectPayWayLayout);
		
		bankcardLayout.setOnClickListener(this);
		alipayLayout.setOnClickListener(this);
		wechatLayout.setOnClickListener(this);
		weiyuanLayout.setOnClickListener(this);
		payLayout.setOnClickListener(new ConfirmPayClickListener(this));
	}
	
	
	/**
	 * Pays with the current payWay. The wallet validates a deduction of totalPrice, and run()
	 * treats pay_deduction_valitate_envent as that result; other channels request a charge, whose
	 * result run() handles as send_order_pay_pingpp_charge.
	 */
	final void pay(){
		//微份订单的支付方式
		if(weiFen){
			if (payWay == "weiyuan") {
				//未员支付
				showLoadingDialog(activity.getString(R.string.order_pay_ing));
				// WeiFen wallet payment validates StoreOrderManager's current order id instead of
				// orderNo.
				WalletHome.newInstance().payDeductionValitate(StoreOrderManager.newInstance().getOrderId(),0,0,totalPrice);
			} else {
				//第三方支付
				showLoadingDialog(activity.getString(R.string.order_pay_get_ping));
				// The amount is passed as text by concatenation, so 12.5 becomes "12.5".
				StoreOrderManager.newInstance().pingppCharge(orderNo,"weFens",goodsName,cancelTime,""+totalPrice,payWay);
			}
		} else {//普通订单的支付方式
			if (payWay == "weiyuan") {
				//未员支付
				showLoadingDialog(activity.getString(R.string.order_pay_ing));
				WalletHome.newInstance().payDeductionValitate(orderNo,0,0,totalPrice);
			} else {
				//第三方支付
				showLoadingDialog(activity.getString(R.string.order_pay_get_ping));
				StoreOrderManager.newInstance().pingppCharge(orderNo,"goods", goodsName, cancelTime,""+totalPrice,payWay);
			}
		}
	}
	
	
	/**
	 *界面数据与系统不统一 
	 */
	private void showExpiredDialog(){
		
		// Asks StoreOrderManager to refresh orders, then shows the expired warning; its OK button
		// runs OrderExpiredDialogListener.
		StoreOrderManager.newInstance().queryUpdateOrder();
		new AlertDialog.Builder(activity).setTitle(R.string.warning)
			.setMessage(R.string.order_expired_warning)
			.setPositiveButton(R.string.ok_text, new OrderExpiredDialogListener(this))
			.show();
	}
	
	/**
	 * Asks the server to check orderNo; run() passes a code-0 answer to checkPayResult.
	 */
	public void checkPay(){
		showLoadingDialog(activity.getString(R.string.order_pay_check));
		StoreOrderManager.newInstance().checkPay(orderNo);
	}
	
	/**
	 * An overdue order closes the loading dialog and shows the expired warning. Otherwise the
	 * order fields are replaced from the Bundle and the new total is displayed.
	 */
	public void checkPayResult(Bundle data){
		boolean isOverdue = data.getBoolean("is_overdue");
		if(isOverdue){
			//过期
			dismissLoadingDialoog();
			showExpiredDialog();
		} else {
			//未过期
			orderNo = data.getString("order_no");
			totalPrice = data.getDouble("total_price");
			goodsName = data.getString("goods_name");
			cancelTime = data.getString("cancel_time");
			int orderNum = data.getInt("order_num");
			totalMoneyText.setText(String.format(activity.getString(R.string.money_text_clearing), totalPrice));
			
			// A total of 0 or less needs no payment, so the order is marked paid at once. Several
			// orders need the user to confirm the combined total first. A single order pays
			// directly on PayingOrderActivity or opens the host's payment popup.
			if(totalPrice <= 0){
				updatePayStatus();
			} else {
				if(orderNum > 1){
					DialogUtils.showDialog(activity, 
							String.format(activity.getString(R.string.cancel_order_pay_count_warning),totalPrice), 
								activity.getString(R.string.pay), activity.getString(R.string.dialog_cancel), 
									new CancelPayDialogListener(this), null);
				} else {
					if(activity instanceof PayingOrderActivity){
						pay();
					} else {
						activity.showPayPop();
					}
				}
			}
				
		}
	}
	
	/**
	 * Dismisses only a showing dialog, so repeated calls do nothing.
	 */
	public void dismissLoadingDialoog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
	
    public View getView(){
    	return rootView;
    }
    
	
	/**
	 * 选择支付方式
	 */
	@Override
	public void onClick(View v) {
		
		// The wallet row is taken only when the balance covers the total. With balance 30 and
		// total 45, the click returns and the icon and payWay stay unchanged.
		if (v.getId() == R.id.payWeiyuan) {//未员
			if (weiyuanBalance >= totalPrice) {
				ViewParent vp = selectIcon.getParent();
				if (vp != null) {
					((FrameLayout)vp).removeView(selectIcon);
				}
				weiyuanLayout.addView(selectIcon);
				payWay = "weiyuan";
			} else {
				return;
			}
		} else {//第三方支付方式
			// A View that already has a parent cannot be added again, so the icon is detached
			// first.
			ViewParent vp = selectIcon.getParent();
			if (vp != null) {
				((FrameLayout)vp).removeView(selectIcon);
			}
			
			switch (v.getId()) {
			case R.id.payBankcard:
				bankcardLayout.addView(selectIcon);
				payWay = "upacp";
				break;
			case R.id.payAlipay:
				alipayLayout.addView(selectIcon);
				payWay = "alipay";
				break;
			case R.id.payWechat:
				wechatLayout.addView(selectIcon);
				payWay = "wx";
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void run(String event, Object[] args) {
		// Each event closes the loading dialog, whichever request it answers.
		dismissLoadingDialoog();

		// A nonzero code toasts the server message, or the system-error string when
		// StringUtils.isNoEmpty rejects that message.
		if("sen_order_pay_check".equals(event)){
			Bundle data = (Bundle)args[0];
			if(data.getInt("code") == 0){
				checkPayResult(data);
			} else {
				String msg = data.getString("msg");
				if (!StringUtils.isNoEmpty(msg)) {
					msg = activity.getString(R.string.system_erorr);
				}
				ToastUtils.showShort(activity, msg);
			}
		} else if("send_order_pay_pingpp_charge".equals(event)){
			Bundle data = (Bundle)args[0];
			if(data.getInt("code") == 0){
				startPingppPayment(data.getString("data"));
			} else {
				String msg = data.getString("msg");
				if (!StringUtils.isNoEmpty(msg)) {
					msg = activity.getString(R.string.system_erorr);
				}
				ToastUtils.showShort(activity, msg);
			}
		} else if ("pay_deduction_envent".equals(event)) {
			// args[0] is the status. On 0, args[2] is the wallet balance, which is displayed and
			// recolours the wallet row; otherwise args[1] holds the error text.
			if((Integer)args[0] == 0) {
				weiyuanBalance = (Double)args[2];
				weiyuanText.setText(String.format(activity.getString(R.string.money_text_clearing_weiyuan),weiyuanBalance));
				refreshPriceColor();
			} else {
				ToastUtils.showLong(activity, args[1].toString());
			}
		} else if("pay_deduction_valitate_envent".equals(event)){
			// After validation the payment is confirmed: weiFen orders through updateWfOrder,
			// others through updatePayStatus.
			Bundle data = (Bundle)args[0];
			if(data.getInt("code") == 0){
				if (weiFen) {
					updateWfOrder();
				} else {
					updatePayStatus();
				}
			} else {
				ToastUtils.showLong(activity, data.getString("msg"));
			}
		}
		
	}
	
	/**
	 * Sets the ordinary-order cancel time and number; goodsName keeps its previous value.
	 */
	public void setPayParam(String time, String orderNo){
		this.cancelTime = time;
		this.orderNo = orderNo;
	}
	
	/**
	 * A total of 0 or less shows the confirm-order text and hides method selection. Original price
	 * and saving appear only when both favorables and total are positive: setPayPrice(80, 100, 20)
	 * shows ￥100.00 struck through.
	 */
	public void setPayPrice(double total, double oPrice, double favorables){

		this.totalPrice = total;
		
		refreshPriceColor();
		
		if(total <= 0){
			//无需支付
			totalMoneyText.setText(activity.getString(R.string.affirm_order_btn));
			selectPayWayLayout.setVisibility(View.GONE);
		} else {
			totalMoneyText.setText(String.format(activity.getString(R.string.money_text_clearing), total));
		}
		
		if(favorables > 0 && total > 0){
			favorableLayout.setVisibility(View.VISIBLE);
			this.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			originalPriceText.setText(String.format("￥%.2f", oPrice));
			favorableMoneyText.setText(String.format(activity.getString(R.string.money_favorable_clearing), favorables));
		}
	}
	
	/**
	 * WeiFen variant that also stores the goods name sent with the charge.
	 */
	public void setPayWFParam(String time, String orderNum, String goodsName){
		this.cancelTime = time;
		this.orderNo = orderNum;
		this.goodsName = goodsName;
	}
	
    /**
     * Shows the dialog only when it is hidden, so a dialog already open keeps its earlier title.
     */
    public void showLoadingDialog(String msg) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setTitle(msg);
        	loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
    }
    
    
    /**
	 * 请求修改商品订单的支付状态
	 */
	public void updatePayStatus(){
		// Reports orderNo as paid; PayCheckCallback passes the outcome to payCallback.
		DepotApi.orderPaySuccess(activity, orderNo,new PayCheckCallback(this));
	}
	
	/**
	 * 微份订单支付验证
	 */
	public void updateWfOrder(){
		// Confirms the weiFen order; WeiFenAuthCallback handles the reply and closes the activity
		// on success.
		UserApi.updateWeiFenOrder(activity, orderNo, new WeiFenAuthCallback(this));
	}
    
}
