/*
 * Pay screen for a pending store order. onCreate reads the cancel time and amounts from the intent
 * and computes the remaining time against the server time. If time remains, it starts a one-second
 * Timer running PayTimerTask, and it then builds the order list and the inherited payView. Back
 * shows a confirm dialog instead of leaving. onPayBack sends the user to the order list after
 * clearing the shared Warehouse targets and StoreOrderManager data. The timer is stopped in
 * cancelCountdown and in onDestroy.
 */
package com.telleria.activity.store;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BasePayCheckActivity;
import com.telleria.activity.order.OrderMannegerActivity;
import com.telleria.bean.StoreOrderManager;
import com.telleria.bean.User;
import com.telleria.bean.Warehouse;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.Timer;

public class PayingOrderActivity extends BasePayCheckActivity
{
	@ViewInject(R.id.titleBar)
	TitleBar titleBar;
	@ViewInject(R.id.listview_store_depot)
	private PullToRefreshListView orderListView;
	@ViewInject(R.id.bottom_layout)
	private LinearLayout bottomLayout;
	@ViewInject(R.id.tv_tips)
	TextView soldOutTipView;
	
	/**
	 * Read from "cancel_time" and compared directly with User's server time, so both must use the
	 * same unit.
	 */
	private long cancelTime;
	private double totalPrice;
	private double totalFee;
	private double discount;
	/**
	 * cancelTime minus server time. Zero or less means no countdown starts, and cancelCountdown
	 * resets it to 0.
	 */
	long remainingTime;
	/**
	 * Stays null when no countdown was started.
	 */
	private Timer countdownTimer = null;
	
	
	private void checkSoldOut()
	{
		// The tip is hidden again 50000 ms later by a Handler created on the main thread.
		if(StoreOrderManager.newInstance().isSoldOut())
		{
			soldOutTipView.setVisibility(View.VISIBLE);
			Handler hd = new Handler();
			hd.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					soldOutTipView.setVisibility(View.GONE);
				}
			}, 50000);
		}
	}
	
	
	final void goToOrderList(int oType)
	{
		// Shared order state is cleared before leaving, so the next order does not start with this
		// one's receivers or items.
		Warehouse.newInstance().clearAllTargetReceiver();
    	StoreOrderManager.newInstance().clear();
		
		Intent intent = new Intent(PayingOrderActivity.this, OrderMannegerActivity.class);
		// onPayBack passes 2 after a payment and 1 otherwise.
		intent.putExtra("orderType", oType);
		startActivity(intent);
		finish();
	}
	
	/**
	 * 返回
	 */
	final void showExitDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(getString(R.string.tip_title));
		builder.setMessage(getString(R.string.tip_pay_msg));
		// Only the positive button has a listener. Cancel just closes the dialog and stays on the
		// page.
		builder.setPositiveButton(getString(R.string.ok_dialog), new PayRetryDialogListener(this));
		builder.setNegativeButton(getString(R.string.cancel_dialog), null);
		
		builder.create().show();
	}
	
	final void onCountdownExpired()
	{
		// runOnUiThread runs the work on the main thread, whichever thread calls this.
		runOnUiThread(new PayCountdownRunnable(this));
	}
	
	final void cancelCountdown()
	{
		// The timer is null when remainingTime was not positive at start.
		if(countdownTimer != null)
		{
			countdownTimer.cancel();
		}
		remainingTime = 0;
		finish();
	}
	
	
	private void initPayView()
	{
		titleBar.setLeftBtnIcon(R.drawable.icon_return);
        titleBar.setTitleText(getString(R.string.paying_order));
        titleBar.setTitleTextColor(getResources().getColor(R.color.wallte_price));
        titleBar.setLeftOnClickListener(new PayClickListener(this));

        // Pull-to-refresh is switched off, so the control acts as a plain list.
        orderListView.setMode(PullToRefreshBase.Mode.DISABLED);
        orderListView.setAdapter(new PayingOrderAdapter(this));
        ((ListView)orderListView.getRefreshableView()).setDividerHeight(0);
        
        bottomLayout.addView(payView.getView());
        // The cancel time is passed as a string together with the current order id.
        this.payView.setPayParam(""+cancelTime, StoreOrderManager.newInstance().getOrderId());
        //是否为试用装
        boolean isTryBuy = getIntent().getBooleanExtra("isTryBuy", false);
        // For a try-on purchase the amounts are computed from StoreOrderManager. For example, a
        // total of 100 with a discount of 20 pays 80. Otherwise the intent values are used, and
        // each defaults to 0.
        if(isTryBuy)
        {
        	payView.setPayPrice(StoreOrderManager.newInstance().calcAllMoney()-StoreOrderManager.newInstance().calcAllDiscount(),
        			StoreOrderManager.newInstance().calcAllMoney(), StoreOrderManager.newInstance().calcAllDiscount());
        }
        else
        {
        	payView.setPayPrice(totalFee, totalPrice, discount);
        }
		
	}
	
	private void startCountdown()
	{
		if(remainingTime > 0)
		{
			countdownTimer = new Timer();
			// The first run is immediate, then it repeats every 1000 ms.
			countdownTimer.scheduleAtFixedRate(new PayTimerTask(this), 0, 1000);
		}
	}
	
	@Override
    public void onBackPressed()
    {
    	showExitDialog();
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wait_pay_layout);
		ViewUtils.inject(PayingOrderActivity.this);
		
		Intent intent = getIntent();
		cancelTime = intent.getLongExtra("cancel_time", 0);
		totalPrice = intent.getDoubleExtra("total_price", 0);
		totalFee = intent.getDoubleExtra("total_fee", 0);
		discount = intent.getDoubleExtra("discount", 0);
		
		if(intent.getBooleanExtra("isSoldOut", false))
		{
			ToastUtils.showTopToast(activity, getString(R.string.order_pay_no_tips));
		}
		
		// This must be computed before startCountdown, which checks it.
		remainingTime = cancelTime - User.newItence().getServerTime();
		startCountdown();
		
		checkSoldOut();
		
		// Runs after injection and after cancelTime has been read, because the pay view needs
		// both.
		initPayView();
	}
	
	

	@Override
	protected void onDestroy()
	{
		// The timer is cancelled and dropped so that its thread stops calling into a destroyed
		// activity.
		if(countdownTimer != null)
		{
			countdownTimer.cancel();
			countdownTimer = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onPayBack(boolean isPaid)
	{
		DialogUtils.closeLoadingDialog();
		dismissLoadingDialoog();
        ToastUtils.showLong(activity, isPaid ? activity.getString(R.string.pay_ok_succ): activity.getString(R.string.pay_ok_fial));
        // The paid state picks the order list tab, and the toast reports the outcome.
        goToOrderList(isPaid ? 2 : 1);
        finish();
	}
}
