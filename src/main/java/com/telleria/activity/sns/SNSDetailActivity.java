/*
 * Shows one entry's detail. It reads the id extra, registers DetailLoadCallback on the
 * "ask_for_sns_detail" event, and requests the detail behind a loading dialog. When the callback
 * stores detailBean and calls showDetail, the header texts and logo are filled in, two fragments
 * are built and tab 0 is shown. The tab strip sits in a top float layout that onScroll places at
 * the larger of the scroll offset and the bottom float layout's top, and ScrollLayoutListener
 * repeats this after each layout pass.
 */
package com.telleria.activity.sns;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.SNSDetailBean;
import com.telleria.bean.SnsObserver;
import com.telleria.common.AppConfig;
import com.telleria.common.OnItemClickListener;
import com.telleria.util.BitmapManager;
import com.telleria.util.ValueUtils;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.PagerSlidingTabStrip;
import com.telleria.widget.ScrollPositionListener;
import com.telleria.widget.TitleBar;
import com.telleria.widget.TopFloatScrollView;
import com.xinyi.wjy.R;

import java.util.ArrayList;

public class SNSDetailActivity extends BaseActivity implements ScrollPositionListener {
	
	@ViewInject(R.id.parent_layout)
	private LinearLayout parentLayout;
	
	@ViewInject(R.id.titleBar) 
	private TitleBar titleBar;
	@ViewInject(R.id.sns_detail_content) LinearLayout contentLayout;
	@ViewInject(R.id.scrollView) TopFloatScrollView scrollView;
	
	@ViewInject(R.id.ll_top_float) private FrameLayout topFloatLayout;
	@ViewInject(R.id.ll_bottom_float) private FrameLayout bottomFloatLayout;
	
	@ViewInject(R.id.img_list_itme) private ImageView logoImage;
	@ViewInject(R.id.text_company_name) private TextView companyNameText;
	@ViewInject(R.id.tv_total_sales) private TextView totalSalesText;
	@ViewInject(R.id.tv_turnover) private TextView turnoverText;
	
	
	private int bottomFloatTop;
	
	
	private int snsId;
	/**
	 * Package-visible so DetailLoadCallback can set it before calling showDetail; null until a
	 * code 0 result arrives.
	 */
	SNSDetailBean detailBean;
	
	private SnsObserver observer;
	
	private PagerSlidingTabStrip tabStrip;
	private ArrayList<Fragment> fragments;
	
	private IRunnableWithParams detailCallback =  new DetailLoadCallback(this);
	private OnItemClickListener tabClickListener =  new DetailTabClickListener(this);
	
	/**
	 * Needs the list that showDetail builds, so it only works after a successful load. The index
	 * must match the tab strip's order, and replace removes whichever fragment was shown before.
	 */
	final void showFragment(int position){			
		tabStrip.setCurrentPosition(position);		
		getSupportFragmentManager().beginTransaction().replace(R.id.sns_fragement_detail, fragments.get(position)).commit();
	}
	
	private void initView(){	
		// Defaults to 0 when the extra is missing.
		snsId = getIntent().getIntExtra("id", 0);
		
		observer = SnsObserver.getInstance();
		// Registered before loadDetail runs so the callback is in place when the result arrives;
		// onDestroy removes it with the same event and callback.
		observer.addObserver("ask_for_sns_detail", this, detailCallback);
		titleBar.setLeftBtnIcon(R.drawable.icon_return);

		scrollView.setOnScrollListener(this);
		
		titleBar.setTitleText(getResources().getString(R.string.sns_dateil_title));
		titleBar.setTitleTextColor(getResources().getColor(R.color.regis_account_exist));

		titleBar.setLeftOnClickListener(new DetailBackClickListener(this));
		
		//初始化  商家案例 ， 产品介绍
		tabStrip = (PagerSlidingTabStrip) topFloatLayout.findViewById(R.id.sns_detail_tab);
		// Converts 14sp to pixels for the tab text size.
		tabStrip.setTextSize(ValueUtils.sp2px(this, 14.0F));
		tabStrip.setSelectedColor(0xFF222222);
		String[] tabs = getResources().getStringArray(R.array.sns_tabs);	
		tabStrip.setTabOnClickListener(tabClickListener);	
		tabStrip.setTabsText(tabs);
		
		// Runs onScroll after every layout pass, so the floating tab strip is placed even before
		// the user scrolls.
		parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollLayoutListener(this));
		
		loadDetail();
	}
	
	
	private void loadDetail() {
		DialogUtils.createLoadingDialog(this).show();
		observer.askForDetail(snsId);
	}
	
	protected void showDetail(){
		// sns_piece is a format string that is filled with the sales count.
		totalSalesText.setText(String.format(getResources().getString(R.string.sns_piece), detailBean.getSales()));
		turnoverText.setText(ValueUtils.numberToWan(context, detailBean.getPrice()));
		companyNameText.setText(detailBean.getName());
		
		// The logo is a path appended to the configured image base URL.
		BitmapManager.getBitmapUtils(context).display(logoImage, AppConfig.getImageUrl()+detailBean.getLogo());
		
		// A new list is built on each call, and each fragment gets its data through its
		// constructor.
		fragments  = new ArrayList<Fragment>();
		//商家案例
		fragments.add(new CaseFragment(detailBean.getCases()));
		//公司简介
		fragments.add(new IntroFragment(detailBean.getField(), detailBean.getIntroduction()));
		showFragment(0);		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sns_detail);
		ViewUtils.inject(this);
		initView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		observer.removeObserver("ask_for_sns_detail", this, detailCallback);
	}

	@Override
	public void onScroll(int currentY) {
		// Example: with the bottom float top at 600, a scroll of 200 places the strip at 600 and a
		// scroll of 900 places it at 900.
		currentY = Math.max(currentY, bottomFloatLayout.getTop());	
		topFloatLayout.layout(0, currentY, topFloatLayout.getWidth(), currentY + topFloatLayout.getHeight());		
	}

	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Read on focus, after layout has run, so getTop returns a laid-out position.
			bottomFloatTop = bottomFloatLayout.getTop();
		}
	}
}
