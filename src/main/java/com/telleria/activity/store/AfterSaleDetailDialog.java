/*
 * Dialog that shows a store's after-sale terms: the cancellation rule and the unconditional-return
 * rule. The constructor inflates and injects the layout, starts the loading spinner and asks
 * StoreDetailObserver for the detail of storeId. The reply comes back as "ask_for_after_event"
 * through AfterSaleDetailResultListener, which hides the loading layout and calls fillDetail on
 * success. The observer registration made in initView is removed only in dismiss.
 */
package com.telleria.activity.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.StoreDetailObserver;
import com.xinyi.wjy.R;

/**
 * 售后服务
 * 
 */
public class AfterSaleDetailDialog extends AnimatedDialog {

	private View rootView;
	@ViewInject(R.id.tv_return_days)
	private TextView returnDaysView; // 无条件退货
	@ViewInject(R.id.tv_return_content)
	private TextView returnContentView; // 附属文字
	@ViewInject(R.id.tv_revoke_title) 
	private TextView revokeTitleView; // 撤单说明
	@ViewInject(R.id.tv_revoke_content)
	private TextView revokeContentView; // 撤单说明
	
	@ViewInject(R.id.fl_content_layout) LinearLayout contentLayout;
	@ViewInject(R.id.fl_loading) FrameLayout loadingLayout;
	@ViewInject(R.id.vloading) private ImageView loadingView; // 读取画面

	@ViewInject(R.id.linear_back)
	private LinearLayout backLayout;
	
	private StoreDetailObserver observer;
	
	/**
	 * Created during field initialization, before the constructor body runs, so it already exists
	 * when initView registers it.
	 */
	private IRunnableWithParams listener = new AfterSaleDetailResultListener(this);
	private String storeId;

	public AfterSaleDetailDialog(Context context, String storeId) {
		super(context, R.style.LoginDialogTheme);
		this.storeId = storeId;
		initView();
	}

	/**
	 * The order matters here. Views must be injected before the spinner and the back listener use
	 * them, and the listener is registered before the request is sent.
	 */
	protected void initView() {
		observer = StoreDetailObserver.getInstance();
		observer.addObserver("ask_for_after_event", this, listener);
		rootView = LayoutInflater.from(context).inflate(
				R.layout.activity_store_after_sale_detaile, null);
		setContentView(rootView);
		rootView.setBackgroundColor(context.getResources().getColor(R.color.white));
		
		ViewUtils.inject(this, rootView);
		startRotateAnimation(loadingView);
		
		backLayout.setOnClickListener(new AfterSaleDialogCloseListener(this));
		
		observer.askForAfterDetail(storeId);
	}

	/**
	 * Reads the Bundle keys cancel_is, cancel_words, return_is, days and return_words. A missing
	 * boolean reads as false and so selects the "no" title.
	 */
	protected void fillDetail(Bundle data) {
		// 撤单说明
		if(!data.getBoolean("cancel_is")){
			// When cancelling is not allowed, only the title is set and revokeContentView keeps
			// its layout text.
			revokeTitleView.setText(context.getResources().getString(R.string.tv_revoke_no_title));
		}else{
			revokeTitleView.setText(context.getResources().getString(R.string.tv_revoke_title));
			revokeContentView.setText(data.getString("cancel_words"));
		}
		// 无条件退货
		if(!data.getBoolean("return_is")){
			returnDaysView.setText(context.getResources().getString(R.string.tv_unconditional_return_no_title));
		}else{
			// The days value fills the placeholder of the return title; for example, days 7 puts 7
			// into that string.
			returnDaysView.setText( String.format(context.getResources().getString(R.string.tv_unconditional_return_title), 
					data.getInt("days")));
		}
		// 附属文字
		returnContentView.setText(data.getString("return_words"));
	}

	@Override
	public void dismiss() {
		// Unregisters with the same event, owner and listener that initView used.
		observer.removeObserver("ask_for_after_event", this, listener);
		super.dismiss();
	}

	/**
	 * Replaces the white background set in initView.
	 */
	public void setBackGround(Bitmap bitmap){
		rootView.setBackgroundDrawable(new BitmapDrawable(bitmap));
	}
	
}
