/*
 * Shows a dialog listing a product's specifications. The constructor inflates the layout, binds
 * the annotated views with xUtils injection, sets a white background and the title, then fills the
 * list from a SpecAdapter built on the passed StoreNewDetail and animates it in. The back layout
 * dismisses the dialog, and setBackGround can later replace the white background with a bitmap.
 */
package com.telleria.activity.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.adapter.SpecAdapter;
import com.telleria.bean.StoreNewDetail;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

public class NormsDialog extends AnimatedDialog {
	@ViewInject(R.id.lv_spes_list)
	private ListView listView;
	//选取规格
	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;
	@ViewInject(R.id.linear_back)
	private LinearLayout backLayout;
	
	private SpecAdapter adapter;
	private View contentView;
	// 商品动态传过来的规格,并非全局
	private StoreNewDetail bean;

	public NormsDialog(Context context,StoreNewDetail bean) {
		super(context, R.style.LoginDialogTheme);
		this.bean=bean;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.activity_store_new_norms_layout, null);
		setContentView(contentView);
		// Injection must run after inflation and before titleBar, backLayout or listView are used,
		// because those fields are null until then.
		ViewUtils.inject(this, contentView);
		contentView.setBackgroundColor(context.getResources().getColor(R.color.white));
		titleBar.setTitleText(context.getResources().getString(R.string.spes_title));
		
		titleBar.setTitleTextColor(context.getResources().getColor(R.color.regis_account_exist));
		
		backLayout.setOnClickListener(new NormsBackClickListener(this));
		adapter=new SpecAdapter(context,bean);
		listView.setAdapter(adapter);
		applyScaleAnimation(listView);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
	public void setBackGround(Bitmap bitmap) {
		contentView.setBackgroundDrawable(new BitmapDrawable(bitmap));
	}
}
