/*
 * Shows the detail of a store's creative space for the goods id in the intent. initViews requests
 * the data from StoreDetailObserver, and run() receives it under "ask_for_space_detail_event" and
 * then fills the banner, texts and an HTML WebView. onWindowFocusChanged measures where the call
 * and share icons should sit in the title bar. When scrolling passes the middle bar, onScroll
 * animates the icons from the middle positions to those title-bar positions and swaps the two
 * layouts. Share results are handled in onActivityResult with a SocialConfig built from the loaded
 * detail, if there is one.
 */
package com.telleria.activity.store;

import com.telleria.common.AppConstants;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseShareActivity;
import com.telleria.activity.mycenter.LoginTrinityActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.StoreDetailObserver;
import com.telleria.bean.User;
import com.telleria.common.AppConfig;
import com.telleria.social.SocialConfig;
import com.telleria.social.WeiboHelper;
import com.telleria.util.PhoneUtils;
import com.telleria.util.ScreenUtils;
import com.telleria.util.ToastUtils;
import com.telleria.widget.ScaleImageView;
import com.telleria.widget.ScrllViewWebView;
import com.telleria.widget.ScrollPositionListener;
import com.telleria.widget.TopFloatScrollView;
import com.xinyi.wjy.R;

/*
 * 原创详情 ， 店铺自创空间
 * 
 */

@ContentView(R.layout.activity_original_detail_layout)
public class OriginalDetailActivity extends BaseShareActivity implements View.OnClickListener, IRunnableWithParams, ScrollPositionListener
{
    @ViewInject(R.id.titleBar)
    private RelativeLayout titleBarLayout;
    /**
     * Left padding of the title bar. It is reused as the gap between the icons when their target
     * positions are computed.
     */
    private float titleBarPaddingLeft;
    
    @ViewInject(R.id.iv_back)
    private ImageView backButton;
    
    @ViewInject(R.id.iv_sharetovshop)
    private ImageView shareToVshopButton;
    /**
     * X the share icon ends at in the title bar, set in onWindowFocusChanged.
     */
    private float shareTargetX;
    
    @ViewInject(R.id.iv_call_sevice)
    private ImageView callServiceButton;
    /**
     * X the call icon ends at, one icon width plus two paddings left of shareTargetX.
     */
    private float callTargetX;
    
    @ViewInject(R.id.vpager_store_banner)
    private ScaleImageView bannerImage;

    @ViewInject(R.id.scrollView)
    TopFloatScrollView scrollView;
    
    @ViewInject(R.id.tvGoodsName)
    private TextView goodsNameText;
    
    @ViewInject(R.id.tvOrganization)
    private TextView organizationText;
    
    @ViewInject(R.id.callLayout)
    private LinearLayout callLayout;
    @ViewInject(R.id.shareLayout)
    private LinearLayout shareLayout;
    
    @ViewInject(R.id.webView)
    private ScrllViewWebView webView;
    
    /**
     * Null until a successful response arrives. onActivityResult builds the share config only when
     * it is set.
     */
    private Bundle detailBundle;
    
    
    @ViewInject(R.id.middle_layout)
    private LinearLayout middleLayout;
    @ViewInject(R.id.topLeftLeLayout)
    private LinearLayout topLeftLayout;
    
    @ViewInject(R.id.middleShareIcon)
    private ImageView middleShareIcon;
    /**
     * Start X of the share icon's animation: the middle share icon's X plus the width of
     * callLayout.
     */
    private float middleShareTargetX;
    
    @ViewInject(R.id.middleCallIcon)
    private ImageView middleCallIcon;
    /**
     * Start X of the call icon's animation, taken from the middle call icon.
     */
    private float middleCallX;
    
    private String goodsId;
    private String bannerUrl = "";
    
    private void initViews()
    {
    	
    	// This activity receives the scroll positions in onScroll.
    	scrollView.setOnScrollListener(this);
    	
    	webView.getSettings().setDefaultTextEncodingName("utf-8");
    	webView.getSettings().setJavaScriptEnabled(true);
    	webView.getSettings().setSupportZoom(true);
    	// A wide viewport together with overview mode scales the page to the screen width, and
    	// SINGLE_COLUMN fits content into one column.
    	webView.getSettings().setUseWideViewPort(true);
    	webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    	webView.getSettings().setLoadWithOverviewMode(true);
    	
    	goodsId = getIntent().getStringExtra("goodsId");
    	// The banner URL comes from the intent, not the response, and is used both for display and
    	// as the share image.
    	bannerUrl = getIntent().getStringExtra("banner");
        
        backButton.setOnClickListener(new FinishClickListener(this));
        
        // The loading dialog is dismissed in run() whatever the response is.
        showLoadingDialog();
        StoreDetailObserver.getInstance().getStoreInnovtionSpaceDetail(goodsId);
        
        shareToVshopButton.setOnClickListener(this);
        callServiceButton.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        
    }
    
    private void showDetail(Bundle detail)
    {
    	this.detailBundle = detail;
    	int scrw = ScreenUtils.getScreenWidth(activity);
    	bannerImage.setImageWidth(scrw);
    	// The banner keeps a 1.6:1 ratio. For example, a 1080 px wide screen gives a height of
    	// (int)(1080/1.6) = 675.
    	bannerImage.setImageHeight((int) (scrw/1.6));
    	
    	this.bitmapUtils.display(bannerImage, bannerUrl);
    	
    	// With a null base URL, the description HTML is loaded as data instead of from a page
    	// address.
    	webView.loadDataWithBaseURL(null, detail.getString("description"), "text/html", "UTF-8", null);
    	
    	goodsNameText.setText(detail.getString("name"));
        organizationText.setText(detail.getString("packing_list"));
	}
    
    private void animateToTop(View view,final float from, final float to)
    {
    	// The animator works on PointF values. PointEvaluator is given the view and the from and
    	// to X, and each update is applied through PointXUpdateListener over 250 ms at constant
    	// speed.
    	ValueAnimator vAnim = new ValueAnimator();
    	vAnim.setDuration(250);
    	vAnim.setObjectValues(new PointF(from, view.getY()));
    	vAnim.setInterpolator(new LinearInterpolator());
    	vAnim.setEvaluator(new PointEvaluator(OriginalDetailActivity.this, view, from, to));
    	vAnim.start();
    	
    	// The update listener is added after start() has been called.
    	vAnim.addUpdateListener(new PointXUpdateListener(this, view));
    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	// Weibo is given every result first, and the base class handles the share result
    	// afterwards.
    	WeiboHelper.authorizeCallback(requestCode, resultCode, data);
    	
    	// The config stays null if the detail has not loaded yet. Name fills both title and text,
    	// and the link points to the goods detail for goodsId.
    	SocialConfig config = null;
    	if(detailBundle != null)
    	{
	    	config = new SocialConfig();
	    	config.setImage(bannerUrl);
	    	config.setTitle(detailBundle.getString("name"));
	    	config.setText(detailBundle.getString("name"));
	    	config.setDescription(detailBundle.getString("packing_list"));
	    	config.setUrl(AppConstants.apiUrl + "/goods/detail?id=" + goodsId + "#1");
    	}
    	super.handleShareResult(requestCode, resultCode, data, config);
    }
    
    

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		
		// Measured widths and view X values only exist after layout, which is why these are read
		// here rather than in onCreate. They are recomputed on each focus change. Example: screen
		// 1080, share width 96, padding 24 gives shareTargetX = 1080 - 96 - 24 = 960. With a call
		// width of 96, callTargetX = 960 - (48 + 96) = 816.
		titleBarPaddingLeft = titleBarLayout.getPaddingLeft();
		shareTargetX = ScreenUtils.getScreenWidth(activity) - shareToVshopButton.getMeasuredWidth() - titleBarPaddingLeft; 
		
		callTargetX = shareTargetX - (titleBarPaddingLeft*2 + callServiceButton.getMeasuredWidth());
		
		middleCallX = middleCallIcon.getX();
		
		middleShareTargetX = middleShareIcon.getX() + callLayout.getMeasuredWidth();
	}
	
	
	@Override
	public void onClick(View v)
	{
		// The title-bar icons and the middle layouts share these handlers.
		switch (v.getId())
		{
		case R.id.iv_call_sevice:
		case R.id.callLayout:
			PhoneUtils.callTel(activity, AppConfig.servicePhone);
			break;
			
		case R.id.iv_sharetovshop:
		case R.id.shareLayout:
			// Sharing needs a logged-in user. Otherwise the login screen opens, and the share is
			// not resumed afterwards.
			if(User.isLogin())
			{
				shareToVshop(false);
			}
			else
			{
				Intent intent = new Intent(activity, LoginTrinityActivity.class);
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	// Injection must come first because initViews uses the injected views. The observer is
    	// also added before initViews sends the request, so the response cannot be missed.
    	ViewUtils.inject(this);
    	StoreDetailObserver.getInstance().addObserver("ask_for_space_detail_event", this, this);
    	initViews();
    }

	@Override
	protected void onDestroy()
	{
		StoreDetailObserver.getInstance().removeObserver("ask_for_space_detail_event", this, this);
		super.onDestroy();
	}

	@Override
	public void run(String key, Object[] parms)
	{
		// The dialog shown in initViews is dismissed before the event key is checked.
		dismissLoadingDialoog();
		
		if("ask_for_space_detail_event".equals(key))
		{
			Bundle result = (Bundle)parms[0];
			// Code 0 means success. Any other code shows the message and closes the screen.
			switch (result.getInt("code"))
			{
			case 0:
				showDetail(result);
				break;

			default:
				ToastUtils.showShort(activity, result.getString("msg"));
				finish();
				break;
			}
		}
		
	}
	
	
	/**
	 * 商品详情顶部滑动
	 */
	@Override
	public void onScroll(int scroolY)
	{
		// Crossing the top of middleLayout moves the icons up. The visibility checks make each
		// transition run once per crossing, not on every scroll event.
		if(scroolY >= middleLayout.getTop())
		{
			if(middleLayout.getVisibility() != View.INVISIBLE)
			{
				// The icons are placed at the middle positions first, so the animation visibly
				// starts where the middle icons were.
				callServiceButton.setX(middleCallX);
				shareToVshopButton.setX(middleShareTargetX);
				animateToTop(callServiceButton, middleCallX,callTargetX);
				animateToTop(shareToVshopButton, middleShareTargetX, shareTargetX);
				
				topLeftLayout.setVisibility(View.VISIBLE);
				middleLayout.setVisibility(View.INVISIBLE);
			}
		}
		else
		{
			// Scrolling back above the threshold only swaps visibility, with no reverse animation.
			if(middleLayout.getVisibility() != View.VISIBLE)
			{
				middleLayout.setVisibility(View.VISIBLE);
				topLeftLayout.setVisibility(View.INVISIBLE);
			}
		}
	}
}
