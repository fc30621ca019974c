/*
 * Shows one college course's details and plays its lessons in a WebView. onCreate injects the
 * annotated views. initViews wires the click handlers, builds videoUrl from the intent's "id" and
 * "token" extras and requests the course detail. initWebView then configures the WebView.
 * bindCourseDetail fills the text fields and the lesson grid. It then either loads the first
 * lesson or shows the not-purchased overlay, depending on isFree and isBuy. The pay icon creates
 * an order for free courses and opens VidoPayActivity for paid ones.
 */
package com.telleria.activity.college;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.adapter.MediaGridAdapter;
import com.telleria.activity.BaseActivity;
import com.telleria.activity.channel.TeamDetailsWebActivity;
import com.telleria.bean.Lable;
import com.telleria.bean.Media;
import com.telleria.bean.Teacher;
import com.telleria.common.ActivityManager;
import com.telleria.common.AppConfig;
import com.telleria.common.JsonUtils;
import com.telleria.net.ApiClient;
import com.telleria.util.BitmapManager;
import com.telleria.util.PrefsUtils;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.VideoChromeClient;
import com.telleria.widget.ScrollViewGridView;
import com.xinyi.wjy.R;

import java.util.List;

/**
 * 视频详情页面
 */
@ContentView(R.layout.activity_videoparticulars)
public class VideoParticularsActivity  extends BaseActivity implements OnClickListener{
	
	@ViewInject(R.id.sv_video) 
	ScrollView scrollView;
	
	@ViewInject(R.id.iv_back) 
	private ImageView backButton;
	
	@ViewInject(R.id.tv_inform) 
	private TextView informText;
	
	@ViewInject(R.id.tv_info) 
	private TextView infoText;
	
	@ViewInject(R.id.tv_price)
	private TextView priceText;
	
	@ViewInject(R.id.tv_scope) 
	private TextView scopeText;
	
	@ViewInject(R.id.tv_type) 
	private TextView typeText;
	
	@ViewInject(R.id.tv_teacher) 
	private TextView teacherText;
	
	@ViewInject(R.id.tv_student) 
	private TextView studentText;
	
	@ViewInject(R.id.rl_correlation) 
	private RelativeLayout correlationLayout;
	
	@ViewInject(R.id.gv_video) 
	private ScrollViewGridView videoGrid;
	
	@ViewInject(R.id.iv_myclass) 
	private ImageView myClassIcon;
	
	private ImageView payIcon;
	
	WebView webView;
	LinearLayout loadingFailLayout;
	TextView loadingFailText;
	FrameLayout videoContainer;
	private String smallPicture;
	private String largePicture;
	private boolean isFree;
	private String about;
	private int courseId;
	private String token;
	private VideoChromeClient chromeClient;
	
	Boolean isPortrait=true;
	protected boolean isBuy;
	protected String price;
	protected String info;
	protected String title;
	RelativeLayout noPayLayout;
	private void initViews() {
		payIcon = (ImageView)findViewById(R.id.iv_pay);
		loadingFailText = (TextView) findViewById(R.id.text_loading_fail);
		loadingFailLayout = (LinearLayout)findViewById(R.id.loading_fail_layout);
		noPayLayout = (RelativeLayout)findViewById(R.id.rl_nopay);
		backButton.setOnClickListener(this);
		informText.setOnClickListener(this);
		correlationLayout.setOnClickListener(this);
		myClassIcon.setOnClickListener(this);
		noPayLayout.setOnClickListener(this);
		payIcon.setOnClickListener(this);
		// A missing "id" extra gives 0, which still goes into the URL and the detail request.
		courseId = getIntent().getIntExtra("id",0);
		token = getIntent().getStringExtra("token");
		// With id 12 and token "t" this is collegeUrl + "/course/12/intfLearn/t#lesson/".
		// loadVideo appends a lesson id after the final slash.
		videoUrl = AppConfig.getCollegeUrl()+"/course/"+courseId+"/intfLearn/"+token+"#lesson/";
		videoGrid.setOnItemClickListener(new GridItemClickListener(this));
		loadCourseDetail();
	}

	/** 第一次观看视频的时候显示的提示 */
	final void showFirstVideoHint() {
		// The flag defaults to true, so the hint shows once per install and is then stored as
		// false.
		Boolean isFirstVideo = (Boolean) PrefsUtils.get(context, "firstVideo", true);
		if(isFirstVideo){
			ToastUtils.hint(context, R.drawable.firstvideo);
			PrefsUtils.put(context, "firstVideo", false);
		}
	}

	/**
	 * Every field except "info" is read from the nested "data" object. "info" is read from the
	 * top-level response. This method touches webView, so it must run after initWebView has
	 * assigned it.
	 */
	final void bindCourseDetail(String info){
		String dataStr = JsonUtils.getStringFromJsonString("data",info);
		about = JsonUtils.getStringFromJsonString("about",dataStr);
		smallPicture = JsonUtils.getStringFromJsonString("smallPicture",dataStr);
		largePicture = JsonUtils.getStringFromJsonString("largePicture",dataStr);
		this.info = JsonUtils.getStringFromJsonString("info",info);
		title = JsonUtils.getStringFromJsonString("title",dataStr);
		String studentNum = JsonUtils.getStringFromJsonString("studentNum",dataStr);
		// Boolean.valueOf yields true only for the text "true" in any letter case. Any other
		// value, including null, gives false, so such a course is treated as paid and not bought.
		isFree =  Boolean.valueOf(JsonUtils.getStringFromJsonString("isFree",dataStr));
		price = JsonUtils.getStringFromJsonString("price",dataStr);
		isBuy =  Boolean.valueOf(JsonUtils.getStringFromJsonString("isBuy",dataStr));
		String category = JsonUtils.getStringFromJsonString("categories",dataStr);
		List<Lable> labels = JSON.parseArray(category, Lable.class);
		String teachers = JsonUtils.getStringFromJsonString("teachers",dataStr);
		List<Teacher> teacherList = JSON.parseArray(teachers, Teacher.class);
		String audiencesList = JsonUtils.getStringFromJsonString("audiences",dataStr);
		List<String> audiences = JSON.parseArray(audiencesList, String.class);
		String medias = JsonUtils.getStringFromJsonString("items",dataStr);
		mediaList = JSON.parseArray(medias, Media.class);
		infoText.setText(about);
		studentText.setText("学员:"+studentNum+"人");
		// For labels "A" and "B" this builds "分类:A B ", with a trailing space. The teacher and
		// audience lines below follow the same pattern.
		StringBuffer sb = new StringBuffer("分类:");
		for (Lable label : labels) {
			sb.append(label.getName()+" ");
		}
		typeText.setText(sb);
		StringBuffer teacherStr = new StringBuffer("讲师:");
		for (Teacher teacher : teacherList) {
			teacherStr.append(teacher.getNickname()+" ");
		}
		teacherText.setText(teacherStr);
		StringBuffer audiencesStr = new StringBuffer("适合人群:");
		for (String audience : audiences) {
			audiencesStr.append(audience+" ");
		}
		scopeText.setText(audiencesStr);
		// mediaList is also kept in the field because loadVideo reads its first entry.
		mediaAdapter = new MediaGridAdapter(mediaList, this);
		videoGrid.setAdapter(mediaAdapter);
		// The overlay is hidden first and made visible again only in the two not-bought branches.
		noPayLayout.setVisibility(View.GONE);
		// Four cases follow. Free and bought gets the joined icon and plays. Free and not bought
		// gets the overlay and the join icon. Paid and bought gets the pay icon and plays. Paid
		// and not bought gets the overlay and the pay icon.
		if(isFree){
			priceText.setText("免费");
			if(isBuy){
				payIcon.setImageDrawable(getResources().getDrawable(R.drawable.joined));
				webView.setVisibility(View.VISIBLE);
				loadVideo();
			}else{
				webView.setVisibility(View.GONE);
				noPayLayout.setVisibility(View.VISIBLE);
				ImageView bg = (ImageView)noPayLayout.findViewById(R.id.iv_bg);
				BitmapUtils bitmapUtils = BitmapManager.getBitmapUtils(this);
				// The background URL is the college URL, a slash, then largePicture from its tenth
				// character onward.
				bitmapUtils.display(bg, AppConfig.getCollegeUrl()+"/"+largePicture.substring(9));
				payIcon.setImageDrawable(getResources().getDrawable(R.drawable.join));
			}
		}else{
			priceText.setText("价格:"+price);
			if(isBuy){
				payIcon.setImageDrawable(getResources().getDrawable(R.drawable.weijuyuan_pay));
				webView.setVisibility(View.VISIBLE);
				loadVideo();
			}else{
				webView.setVisibility(View.GONE);
				noPayLayout.setVisibility(View.VISIBLE);
				ImageView bg = (ImageView)noPayLayout.findViewById(R.id.iv_bg);
				BitmapUtils bitmapUtils = BitmapManager.getBitmapUtils(this);
				bitmapUtils.display(bg, AppConfig.getCollegeUrl()+"/"+largePicture.substring(9));
				payIcon.setImageDrawable(getResources().getDrawable(R.drawable.pay));
			}
		}
		
	}
	
	/** 加载课程详情 */
	final void loadCourseDetail() {
		// The dialog is only shown here. ApiClient.getCourseDetail reports its result to
		// CourseDetailCallback.
		DialogUtils.createLoadingDialog(context).show();
		ApiClient.getCourseDetail(this, token, courseId, new CourseDetailCallback(this));
	}
	/** 加载视频的地址，默认播放第一节供程 */
	private void loadVideo() {
		// Only the first lesson is loaded. If its id is 34 the page is videoUrl + "34". An id of 0
		// shows a toast and loads nothing. An empty list loads videoUrl with nothing after
		// "#lesson/".
		if(mediaList.size()>0){
			int id = mediaList.get(0).getId();
			if(id!=0){
				webView.loadUrl(videoUrl+id);
			}else{
				ToastUtils.showShort(this, "视频地址错误");
			}
		}else{
			webView.loadUrl(videoUrl);
		}
	}
	String videoUrl;
	@SuppressLint("SetJavaScriptEnabled") 
	private void initWebView() {
	 	videoContainer = (FrameLayout) findViewById(R.id.video_view);
		webView = (WebView)findViewById(R.id.video_webview);
		WebSettings settings = webView.getSettings();
		  
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true); 
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		 		
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
	
		// JavaScript and DOM storage are switched on for the lesson page loaded into this view.
		settings.setJavaScriptEnabled(true); 
		settings.setDomStorageEnabled(true);
		// chromeClient is kept in a field because hideCustomView and inCustomView delegate to it.
		chromeClient = new VideoChromeClient(this);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(new VideoWebViewClient(this));
	}
	 

	final void setRetryListener() {
		// Lets the user tap the loading-failure area to run RetryClickListener.
		loadingFailLayout.setOnClickListener(new RetryClickListener(this));
	}
	public Handler handler = new CourseHandler(this);
	List<Media> mediaList;
	MediaGridAdapter mediaAdapter;

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing the WebView along with the activity; onResume resumes it the same way.
		webView.onPause();
	}
	View customView;
	WebChromeClient.CustomViewCallback customViewCallback;
	private void createOrder() {
		DialogUtils.createLoadingDialog(context).show();
		// The course id is sent as a string and price fills both price arguments.
		// VideoOrderCallback handles the reply.
		ApiClient.createOrder(context,token, courseId+"", price, price, new VideoOrderCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}
	 
	
	public void hideCustomView(){
		chromeClient.onHideCustomView();
	}

	public boolean inCustomView(){
		return chromeClient.inCustomView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			ActivityManager.newInstance().closeActivity(this);
			break;
		case R.id.rl_correlation:
			Intent intent = new Intent(this, TeamDetailsWebActivity.class);
			intent.putExtra("html", about);
			startActivity(intent);
			break;
		case R.id.iv_myclass:
			startActivity(new Intent(this, MyCourseActivity.class));
			break;
		case R.id.iv_pay:
			// A bought course only shows a toast. A free course is ordered directly. A paid course
			// opens VidoPayActivity with the detail fields as extras.
			if(!isBuy){
				if(isFree){
					 createOrder();
				}else{
					Intent i = new Intent(VideoParticularsActivity.this,VidoPayActivity.class);
					i.putExtra("infoStr", info);
					i.putExtra("id", courseId);
					i.putExtra("titleStr", title);
					i.putExtra("smallPicture", smallPicture);
					i.putExtra("price", price);
					startActivity(i);
					// This screen closes after starting the payment screen, so returning from
					// payment does not come back here.
					ActivityManager.newInstance().closeActivity(this);
				}
			}else{
				ToastUtils.showShort(context, "该视频已购买");
			}
			break;
		case R.id.rl_nopay:
			DialogUtils.showHintDialog(this, "没有购买该视频，无法播放");
			break;
		default:
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i("testwebview", "=====<<<  onConfigurationChanged  >>>=====");  
		
		super.onConfigurationChanged(newConfig);
		 
		// Only isPortrait is updated. Any orientation other than landscape or portrait leaves it
		// unchanged.
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){//横屏  
			Log.i("webview", "   现在是横屏1");
			isPortrait = false;
		}else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){//竖屏  
			Log.i("webview", "   现在是竖屏1");
			isPortrait = true;
		}
	}
	 @Override   
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState); 
		// The window feature must be requested before ViewUtils.inject, which applies the
		// @ContentView layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
				);
		ViewUtils.inject(this);
		// initViews runs before initWebView, so webView is still null while initViews runs.
		initViews();
		initWebView();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is hidden before destroy so nothing is drawn from it while it is torn down.
		webView.setVisibility(View.GONE);
		webView.destroy();
	}

	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event) {
		// Back first leaves the full-screen custom view if one is shown. Otherwise it blanks the
		// page and finishes. The key is consumed in both cases.
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			if(inCustomView()){
				hideCustomView();
			}else{
				webView.loadUrl("about:blank");
				finish();
				Log.i("testwebview", "===>>>2");
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
