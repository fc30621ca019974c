/*
 * Builds the home tab of the main activity from an inflated layout and keeps it in step with data
 * loaded by HomePageObserver. The constructor creates the banner handler, data callback and click
 * listener, injects views and registers the callback for the home page and live video events. It
 * then wires listeners and starts the first load. Each successful load rebuilds the banner pages
 * and the live card, and the banner timer posts to the handler every four seconds to advance pages
 * until stopTimer is called. The helper listener classes read and write this class's package
 * fields directly.
 */
package com.telleria.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.mycenter.WeiFenPayActivity;
import com.telleria.adapter.MianBannerAdapter;
import com.telleria.bean.HomePageADBean;
import com.telleria.bean.HomePageLiveBean;
import com.telleria.bean.HomePageObserver;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.MainCourseBean;
import com.telleria.bean.User;
import com.telleria.util.BitmapManager;
import com.telleria.util.ScreenUtils;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.ScrollViewListView;
import com.telleria.widget.ScrollViewPager;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * @desc 主页首页视图类
 */
class MainHomeView  {

	final MainActivity activity;
	private Timer bannerTimer;// 广告更新计时器
	private List<View> bannerViews;
	MianBannerAdapter bannerAdapter;
	@ViewInject(R.id.loading_fail_layout)LinearLayout loadingFailLayout;
	@ViewInject(R.id.main_informal_tip_layout)View informalTipLayout;
	/**
	 * Set from the observer by updateLiveView; it may be null, which the live tile's click handler
	 * checks.
	 */
	public HomePageLiveBean liveBean;
	@ViewInject(R.id.iv_menu) private LinearLayout menuLayout;
	@ViewInject(R.id.iv_main_title) private ImageView titleImage;
	
	@ViewInject(R.id.vPager_banner) ScrollViewPager bannerPager;
	@ViewInject(R.id.rl_school) private RelativeLayout schoolLayout;
	@ViewInject(R.id.rl_store) private RelativeLayout storeLayout;
	@ViewInject(R.id.rl_chancel) private RelativeLayout chancelLayout;
	@ViewInject(R.id.rl_sns) private RelativeLayout snsLayout;
	@ViewInject(R.id.iv_live) private ImageView liveImage;
	@ViewInject(R.id.tv_live_status) private TextView liveStatusText;
	@ViewInject(R.id.tv_live_pnum) private TextView livePeopleNumText;
	@ViewInject(R.id.iv_video1) ImageView video1Image;
	@ViewInject(R.id.tv_live_name1) TextView video1NameText;
	@ViewInject(R.id.iv_video2) ImageView video2Image;
	@ViewInject(R.id.layout_video_parent) LinearLayout videoParentLayout;
	@ViewInject(R.id.tv_live_name2) TextView video2NameText;
	@ViewInject(R.id.layout_video1) private FrameLayout video1Layout;
	@ViewInject(R.id.layout_video2) FrameLayout video2Layout;
	@ViewInject(R.id.fl_live_layout) private FrameLayout liveLayout;
	@ViewInject(R.id.lv_store) ScrollViewListView storeListView;
	@ViewInject(R.id.scrollView_main) ScrollView scrollView;
	/**
	 * Filled by the data callback; the video tile clicks read entries 0 and 1.
	 */
	public List<MainCourseBean> courseList;
	private View rootView;
	/**
	 * True until the informal tip has been shown once after a logged-in load.
	 */
	boolean firstLoad;
	Handler handler;
	IRunnableWithParams dataCallback;
	View.OnClickListener clickListener;
	
	public MainHomeView(MainActivity activity) {
		this.activity = activity;
		bannerTimer = null;
		firstLoad = true;
		bannerViews = new ArrayList<View>();
		// Created here so it binds to the constructing thread's looper, where banner page changes
		// must run.
		handler = new BannerHandler(this);
		dataCallback = new HomePageDataCallback(this);
		clickListener = new MainClickListener(this);
		rootView = activity.layoutInflater.inflate(R.layout.activity_new_main_layout, null);
		ViewUtils.inject(this, rootView);
		// Registering before initListeners matters because initListeners ends by starting the load
		// whose result these observers receive.
		HomePageObserver.newInstance().addObserver("ask_for_home_page", this, dataCallback);
		HomePageObserver.newInstance().addObserver("ask_for_live_video", this, dataCallback);
		initListeners();
	}

	/** 初始化点击事件监听器 */
	private void initListeners() {
		rootView.setFocusable(true);
		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();
		schoolLayout.setOnClickListener(clickListener);
		storeLayout.setOnClickListener(clickListener);
		chancelLayout.setOnClickListener(clickListener);
		snsLayout.setOnClickListener(clickListener);
		video1Layout.setOnClickListener(clickListener);
		video2Layout.setOnClickListener(clickListener);
		liveLayout.setOnClickListener(clickListener);
		titleImage.setOnClickListener(clickListener);
		// Gives banner page changes a fixed transition time of 500 through the activity.
		activity.changePagerTransactionTime(bannerPager, 500);
		
		menuLayout.setOnClickListener(new OpenMenuListener(this));
		
		loadHomePage();
	}

	final void loadHomePage() {
		// Hides the content and the fail layout while the loading dialog shows; the callback
		// closes the dialog and reveals one of them.
		scrollView.setVisibility(View.GONE);
		loadingFailLayout.setVisibility(View.GONE);
		DialogUtils.createLoadingDialog(activity.context).show();
		HomePageObserver.newInstance().loadHomePageData();
	}

	final void updateLiveView() {
		liveBean = HomePageObserver.newInstance().mHomePageLiveBean;
		if(liveBean!=null){
			ScreenUtils.setViewHeight(activity.context, liveImage, (float) 2.22, 20.0F);
	    	BitmapManager.getBitmapUtils(activity.context).display(liveImage, liveBean.getImage());
	    	// Viewer counts below 10 are hidden; 9 shows nothing and 10 shows the number.
	    	if(liveBean.getNumber()<10){
	    		livePeopleNumText.setVisibility(View.INVISIBLE);
	    	}else{
	    		livePeopleNumText.setVisibility(View.VISIBLE);
	    		livePeopleNumText.setText(liveBean.getNumber()+"");
	    	}
	    	// Status strings are compared exactly; an unknown status leaves the previous text in
	    	// place.
	    	if("wait_paly".equals(liveBean.getStatus())){
	    		liveStatusText.setText(activity.getResources().getString(R.string.online_live_status_wait_paly));
	    	}else if("playing".equals(liveBean.getStatus())){
	    		liveStatusText.setText(activity.getResources().getString(R.string.online_live_status_playing));
	    	}else if("end".equals(liveBean.getStatus())){
	    		// An ended live hides the viewer count whatever its value.
	    		livePeopleNumText.setVisibility(View.INVISIBLE);
	    		liveStatusText.setText(activity.getResources().getString(R.string.online_live_status_end));
	    	}
		}
	}
	
	/** 初始化广告栏 */
	final void updateBanner(){
        List<HomePageADBean> adList = HomePageObserver.newInstance().adList;
        // The banner fills the screen width with height width / 1.44; a 1080 px screen gives 750
        // px.
        int length = ScreenUtils.getScreenWidth(activity.context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(length, (int)(length/1.44));
		bannerPager.setLayoutParams(lp);
        // Old pages are dropped so that repeated loads don't stack banners.
        bannerViews.clear();
        for(int i=0; i<adList.size(); i++){
        	View v = LayoutInflater.from(activity.context).inflate(R.layout.main_banner_item_layout, null);
	        ImageView storeImg = (ImageView) v.findViewById(R.id.iv_store_img);
	        TextView storeName = (TextView) v.findViewById(R.id.tv_store_name);
	        BitmapManager.getBitmapUtils(activity.context).display(storeImg, adList.get(i).getImage());
	        storeName.setText(adList.get(i).getName());
	        bannerViews.add(v);
	        // Each page gets its own listener holding its index into adList.
	        v.setOnClickListener(new BannerItemClickListener(this, adList, i));
        }
        // A new adapter on each load replaces the old page set; the handler reads its count
        // through bannerAdapter.
        bannerAdapter = new MianBannerAdapter(bannerViews);
		bannerPager.setAdapter(bannerAdapter);
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
		bannerPager.setCurrentItem(0);
		// Only the first call schedules the timer, so reloads keep the single running timer.
		startBannerTimer();
	}
	
	/** 开始自动滚动 */
	private void startBannerTimer(){
		if(bannerTimer==null){
			bannerTimer = new Timer();
			// First tick after 4 s, then every 4 s; the task only posts to handler, so paging
			// happens on the handler's thread.
			bannerTimer.schedule(new BannerTimerTask(this), 4000, 4000);
		}
	}
	
	/** 判断是否需要显示非正式会员提示信息*/
	@SuppressLint("NewApi")
	final void showInformalTip(){
		User user = User.newItence();
		// Only experience-type members see the tip; the image picks the expired or active variant.
		if(user.isExperienceWeifans()){
			informalTipLayout.setVisibility(View.VISIBLE);
			((ImageView)informalTipLayout.findViewById(R.id.main_informal_close_btn))
				.setOnClickListener(new CloseInformalTipListener(this));
			((Button)informalTipLayout.findViewById(R.id.main_informal_auth_btn))
				.setOnClickListener(new InformalAuthListener(this));
			ImageView mTipImage = (ImageView)informalTipLayout.
					findViewById(R.id.main_informal_image_tips);
			if(user.isExperienceExpired()){
				mTipImage.setBackground(activity.getResources().
						getDrawable(R.drawable.ty_img02));
			}else{
				mTipImage.setBackground(activity.getResources().
						getDrawable(R.drawable.ty_img01));
			}
		}
	}
	
	/**打开WeiFenPayActivity*/
	final void openWeiFenPay() {
		Intent intent=new Intent(activity, WeiFenPayActivity.class);
		activity.closeMenuAndStartActivity(intent);
	}
	
	public View getView() {
		return rootView;
	}
	
	/**结束Timer*/
	public void stopTimer(){
		// Cancels and clears the timer so that a later updateBanner can start a fresh one.
		if(bannerTimer!=null){
			 bannerTimer.cancel();
			 bannerTimer = null;
		 }
	}

	public void updateInfo() {
		
	}
	
}
