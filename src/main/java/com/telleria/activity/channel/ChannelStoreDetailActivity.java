/*
 * Shows the details of one goods item for a channel seller: initView reads the "goodsId" extra,
 * shows a loading dialog and requests the goods detail through GoodsApi with dataCallback.
 * refreshAll and handleJoinResult are package-visible so classes in this package can call them.
 * refreshAll fills the text fields, join state, image pager and price grid from storeBean. The
 * image pager, its indicator dots, dotIndex, currentPage and the 5-second slideTimer are shared
 * state. onPageSelected reads that state to move the selected dot, and onDestroy cancels the
 * timer.
 */
package com.telleria.activity.channel;

import com.telleria.common.CachePaths;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.adapter.GradientPriceAdapter;
import com.telleria.activity.BaseActivity;
import com.telleria.activity.store.StoreCommentActivity;
import com.telleria.activity.store.StoreDepotActivity;
import com.telleria.activity.store.StoreFXParityActivity;
import com.telleria.activity.store.StoreInfoActivity;
import com.telleria.activity.store.StoreNormsActivity;
import com.telleria.callback.DataCallback;
import com.telleria.bean.ChannelNormsBean;
import com.telleria.bean.ChannelStoreListBean;
import com.telleria.bean.GradientPriceBean;
import com.telleria.bean.NormsBean;
import com.telleria.bean.StoreImgBean;
import com.telleria.bean.User;
import com.telleria.common.JsonUtils;
import com.telleria.api.GoodsApi;
import com.telleria.api.StoreApi;
import com.telleria.util.BitmapManager;
import com.telleria.util.DateUtils;
import com.telleria.util.ValueUtils;
import com.telleria.util.PrefsUtils;
import com.telleria.util.StringUtils;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.ScrollViewPager;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ChannelStoreDetailActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.titleBar)
	TitleBar titleBar;

	@ViewInject(R.id.img_store_picture)
	private ScrollViewPager imagePager;

	@ViewInject(R.id.point_layout)
	private LinearLayout pointLayout;

	@ViewInject(R.id.img_try)
	private ImageView tryImage;
	
	@ViewInject(R.id.text_store_title)
	private TextView titleText;
	
	@ViewInject(R.id.layout_standard)
	private RelativeLayout standardLayout;

	@ViewInject(R.id.text_norm_values)
	private TextView normValuesText;
	
	@ViewInject(R.id.linear_store_include)
	private LinearLayout includeLayout;
	
	@ViewInject(R.id.text_store_price)
	private TextView priceText;
	
	@ViewInject(R.id.text_store_recommend_price)
	private TextView recommendPriceText;
	
	@ViewInject(R.id.text_store_sales)
	private TextView salesText;
	
	@ViewInject(R.id.text_store_min)
	private TextView minText;
	
	//涨价比例
	@ViewInject(R.id.layout_price_ratio)
	private RelativeLayout priceRatioLayout;
	
	@ViewInject(R.id.linear_store_try_include)
	private LinearLayout tryIncludeLayout;
	
	@ViewInject(R.id.text_store_try_price)
	private TextView tryPriceText;
	
	@ViewInject(R.id.text_store_try_number)
	private TextView tryNumberText;
	
	@ViewInject(R.id.text_store_try_express)
	private TextView tryExpressText;

	@ViewInject(R.id.text_store_try_time)
	private TextView tryTimeText;

	@ViewInject(R.id.text_team)
	private TextView teamText;
	
	@ViewInject(R.id.channel_price_list)
	private GridView priceGrid;
	
	ChannelStoreListBean storeBean;
	
	@ViewInject(R.id.text_comment)
	private TextView commentText;
	
	@ViewInject(R.id.text_store_express)
	private TextView expressText;
	
	@ViewInject(R.id.text_return_day)
	private TextView returnDayText;

	@ViewInject(R.id.linear_store_depot)
	private LinearLayout depotLayout;

	private ImagePagerAdapter imagePagerAdapter;
	/**
	 * Shared with imagePagerAdapter: pages are appended in setupImages and the adapter is then
	 * notified, so the pager starts empty.
	 */
	private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
	
	@ViewInject(R.id.linear_store_join_depot)
	private LinearLayout joinDepotLayout;
	
	@ViewInject(R.id.test_join_dopt)
	private TextView joinDepotText;
	
	/**
	 * Mirrors storeBean.isexist == 1; updateJoinState sets it, and handleJoinResult sets it on a
	 * successful join.
	 */
	private boolean joinedDepot;
	
	boolean pendingFlag;
	
	String goodsId = "";
	
	DataCallback dataCallback = new GoodsDetailListener(this);
		
	/**
	 * Index of the dot currently drawn as selected; onPageSelected resets this dot before
	 * selecting the new one.
	 */
	private int dotIndex = 0;
	
	/**
	 * Views must already be injected, so onCreate calls this only after ViewUtils.inject.
	 */
	private void initView() {
		Intent intent = getIntent();
		if (null != intent) {
			goodsId = intent.getStringExtra("goodsId") + "";
		}
		
		titleBar.setLeftBtnIcon(R.drawable.titlebar_back);
		titleBar.setTitleText(getResources().getString(R.string.store_details));
		titleBar.setLeftOnClickListener(new BackClickListener(this));
		titleBar.setRightText("我要承销");
		titleBar.setRightTextColor(getResources().getColor(R.color.white));
		titleBar.setRightOnClickListener(new ShareClickListener(this));
		
		commentText.setOnClickListener(this);
		joinDepotLayout.setOnClickListener(this);
		depotLayout.setOnClickListener(this);
		standardLayout.setOnClickListener(this);
		priceRatioLayout.setOnClickListener(this);		
		titleText.setOnClickListener(this);
		teamText.setOnClickListener(this);
		
		imagePagerAdapter = new ImagePagerAdapter(context, imageViews);
		imagePager.setAdapter(imagePagerAdapter);
		imagePager.setOnPageChangeListener(pageChangeListener);
		
		// storeBean is still null here, so this always shows the normal layout until the detail
		// arrives.
		updateTryLayout();
		
		DialogUtils.createLoadingDialog(context).show();
		GoodsApi.getGoodsDetail(context, dataCallback, goodsId);
		
		// The "firstStore" preference defaults to true, so the hint appears on the first visit
		// only and is then switched off.
		if ((Boolean)PrefsUtils.get(context, "firstStore", true)) {
			ToastUtils.hint(context, R.drawable.firststore);
			PrefsUtils.put(context, "firstStore", false);
		}
	}
	
	private void bindLongClick(View view, final String url) {
		view.setOnLongClickListener(new LongClickListener(this, url));
	}
	
	/**
	 * The trial layout is chosen only when storeBean exists and its current norm has is_try equal
	 * to "1"; every other case shows the normal price layout.
	 */
	private void updateTryLayout(){
		if (null != storeBean && TextUtils.equals("1", storeBean.mNormsBean.is_try)) {
			includeLayout.setVisibility(View.GONE);
			tryIncludeLayout.setVisibility(View.VISIBLE);
			
			tryImage.setVisibility(View.VISIBLE);
		} else {
			includeLayout.setVisibility(View.VISIBLE);
			tryIncludeLayout.setVisibility(View.GONE);
			
			tryImage.setVisibility(View.GONE);
		}
	}
	
	boolean joinDepotClicked;
	
	/**
	 * Results are shown only after the user has tapped the join row. The content is parsed as an
	 * int: -1 means already in the depot, 0 means failure, and 1 means success and marks the goods
	 * as joined. Any other number shows nothing. Non-numeric content throws, and the catch only
	 * prints the stack trace.
	 */
	final void handleJoinResult(String content) {
		try {
			if (!joinDepotClicked)
				return;
			switch (Integer.parseInt(content)) {
			case -1:
				DialogUtils.showHintDialog(context, getResources()
						.getString(R.string.join_depot_exist));
				break;
			case 0:
				DialogUtils.showHintDialog(context, getResources()
						.getString(R.string.join_depot_fail));
				break;
			case 1:
				DialogUtils.showHintDialog(context, getResources()
						.getString(R.string.join_depot_succ));
				joinedDepot = true;
				storeBean.isexist = 1;
				updateJoinState();
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Each step reads storeBean and only fillStoreInfo checks it for null, so this needs the
	 * detail loaded first. It must run once, because setupImages appends pages and schedules
	 * slideTask, and the same TimerTask cannot be scheduled twice.
	 */
	final void refreshAll() {
		fillStoreInfo();
		updateJoinState();
		setupImages();
		
		setupPriceGrid();
	}
	
	
	
	private void setupPriceGrid() {
		// gradient_price is looked up by the current norm id as a key, and the value found is
		// parsed as an array of price tiers.
		List<GradientPriceBean> datas = JsonUtils.JSON2Array(
				JsonUtils.getStringFromJsonString(storeBean.mNormsBean.id + "",
						storeBean.gradient_price), GradientPriceBean.class);
		List<GradientPriceBean> sources = new ArrayList<GradientPriceBean>();
		if (null != datas) {
			for (GradientPriceBean bean : datas) {
				// The grid shows at most the first five tiers; with eight tiers, tiers 1 to 5 are
				// kept.
				if (sources.size() >= 5) {
					break;
				}
				sources.add(bean);
			}
			priceGrid.setAdapter(new GradientPriceAdapter(context, sources));
		} else {
			// A null parse result hides the grid entirely instead of showing an empty one.
			priceGrid.setVisibility(View.GONE);
		}
	}
	
	private void setupImages() {
		// With no images, no pages or dots are made and the slide timer is never scheduled.
		if (null != storeBean.imgs && !storeBean.imgs.isEmpty()) {
			List<StoreImgBean> datas = storeBean.imgs;
			for (int i = 0; i < datas.size(); i++) {
				ImageView imageView = new ImageView(this);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setMinimumHeight(ValueUtils.dp2px(context, 300.0f));
				imageView.setMinimumWidth(ValueUtils.dp2px(context, 300.0f));

				String imageUrl = CachePaths.imageUrl + datas.get(i).path;
				BitmapManager.getBitmapUtils(this).display(imageView, imageUrl);
				
				imageViews.add(imageView);
				
				// Each page gets an 8dp-square indicator dot with an 8dp left gap, so dot i lines
				// up with page i.
				ImageView dotView = new ImageView(this);			
				dotView.setImageDrawable(getResources().getDrawable(R.drawable.dot_nor));
				
				LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(ValueUtils.dp2px(context, 8.0f), 
						ValueUtils.dp2px(context, 8.0f));
				pointParams.leftMargin = ValueUtils.dp2px(context, 8.0f);
				dotView.setLayoutParams(pointParams);
				dotView.setEnabled(false);

				pointLayout.addView(dotView);
				
				bindLongClick(imageView, imageUrl);
			}
			((ImageView)pointLayout.getChildAt(dotIndex)).setImageDrawable(getResources().getDrawable(R.drawable.dot_sel));
			
			imagePagerAdapter.notifyDataSetChanged();
			pointLayout.invalidate();
			
			// First slide after 5 seconds, then every 5 seconds until onDestroy cancels the timer.
			slideTimer.schedule(slideTask, 5000, 5000);// 5s
		}
	}

	private void fillStoreInfo() {
		updateTryLayout();
		
		if(null != storeBean) {
			// The right "我要承销" button stays visible only for a wholesaler user whose goods salesed
			// flag is not "y"; it is hidden in all other cases.
			if (TextUtils.equals("y", User.newItence().getIs_wholesaler())) {
				if (TextUtils.equals("y", storeBean.salesed)) {
					titleBar.setRightBtnVisibility(View.INVISIBLE);
				}
			} else {
				titleBar.setRightBtnVisibility(View.INVISIBLE);
			}
			
			String title = StringUtils.getNoNullString(storeBean.name) +"  详细信息>>>";
			// Colours only the trailing "详细信息>>>" suffix orange. For the name "AB" the title is 11
			// characters long, so the span runs from 4 to 11.
			titleText.setText(StringUtils.setTextViewSpanColor(
					title, context.getResources().getColor(R.color.orange), 
					title.length() -"详细信息>>>".length(), title.length()));
						
			//规格
			normValuesText.setText(StringUtils.getNoNullString(
					storeBean.mNormsBean.value));

			// The channel price is preferred; the sale price is used only when the channel price
			// is empty.
			if (StringUtils.isNoEmpty(storeBean.mNormsBean.channel_price))
				priceText.setText("￥" + ValueUtils.doubleTwo(storeBean.mNormsBean.channel_price));
			else
				priceText.setText("￥" + ValueUtils.doubleTwo(storeBean.mNormsBean.sale_price));
			
			//建议零售价
			String dis = "建议零售价￥" + ValueUtils.doubleTwo(storeBean.mNormsBean.retail_price);
			recommendPriceText.setText(dis);
			//最小起订量
			minText.setText("起订量    " + storeBean.purchase_number);
			//邮费
			if (TextUtils.equals("1", storeBean.is_free_shipping)
					|| "0".equals(ValueUtils.doubleTwo(storeBean.logistics_billing_id))) {
				expressText.setText("快递   免运费");
			} else {
				expressText.setText("快递   " + ValueUtils.doubleTwo(storeBean.logistics_billing_id));
			}
			//销量
			salesText.setText("销量   " + storeBean.sale_volume);
			//试用价
			tryPriceText.setText("试用价:" + ValueUtils.doubleTwo(storeBean.mNormsBean.try_price));
			//试用数量
			tryNumberText.setText("试用数量:" + storeBean.stock);
			//试用时间
			tryTimeText.setText("试用时间:" + DateUtils.getTryTime(storeBean.sale_start_time, storeBean.sale_end_time));
			//试用邮费
			if (TextUtils.equals("1", storeBean.is_free_shipping)
					|| "0".equals(ValueUtils.doubleTwo(storeBean.logistics_billing_id))) {
				tryExpressText.setText("快递   免运费");
			} else {
				tryExpressText.setText("快递   " + ValueUtils.doubleTwo(storeBean.logistics_billing_id));
			}
			
			returnDayText.setText(storeBean.service);
			
			//好评率，宝贝评论
			if (StringUtils.isNoEmpty(storeBean.high_rate)) {
				commentText.setText("好评率" + storeBean.high_rate + "%   宝贝评论");
			} else {
				commentText.setText("宝贝评论(" + storeBean.comments + ")");
			}
		}
	}

	/**
	 * Only the joined case changes the views, by disabling the join row and showing the
	 * already-joined text; any other isexist value leaves them as they are.
	 */
	final void updateJoinState() {
		if (1 == storeBean.isexist)
			joinedDepot = true;
		else
			joinedDepot = false;
		
		if (joinedDepot) {
				joinDepotLayout.setClickable(false);
				joinDepotLayout.setEnabled(false);
			joinDepotText
					.setText(getResources().getString(R.string.store_yet_join_depot));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request code 1 matches the norm picker started from the standard row. The result code is
		// not checked, only that data came back.
		if (requestCode == 1 && data != null) {
			NormsBean normsBean = (NormsBean) data.getSerializableExtra("normBean");
			// Replaces the current norm, then fillStoreInfo redraws prices, trial state and norm
			// text. The images and price grid are not rebuilt here.
			storeBean.mNormsBean = new ChannelNormsBean(normsBean);
			fillStoreInfo();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_store_join_depot:
			// This flag enables the dialog in handleJoinResult for the reply to this request.
			joinDepotClicked = true;
			// Checks run in order: role 1 is required, then the goods must not be marked "n" for
			// salesed, and only then is a join request sent if not already joined.
			if (User.newItence().getRole() != 1) {
				DialogUtils.weiFenDialog(context,
						"您尚未进行微粉认证，无法加入仓库，是否现在去微粉认证？");
			} else if (TextUtils.equals("n", storeBean.salesed)) {
				DialogUtils.showHintDialog(context, "您还没承销该商品!");
			} else if (!joinedDepot) {
				StoreApi.getStoreJoinDetop(context, dataCallback, goodsId);
			} else {
				updateJoinState();
			}
			break;
		case R.id.linear_store_depot:
			startActivity(new Intent(context, StoreDepotActivity.class));
			break;
		case R.id.layout_standard:
		{
			Intent intent = new Intent(context, StoreNormsActivity.class);
			intent.putExtra("id", storeBean.id);
			startActivityForResult(intent, 1);
		}
			break;
		case R.id.text_comment:
		{
			Intent intent = new Intent(context, StoreCommentActivity.class);
			intent.putExtra("id", storeBean.id);
			startActivity(intent);
		}
			break;
		case R.id.text_store_title:
		{
			Intent intent = new Intent(context, StoreInfoActivity.class);
			intent.putExtra("goods_id", storeBean.id);
			startActivity(intent);
		}
			break;
		case R.id.text_team:
		{
			Intent i = new Intent(context, ChannelGoodsTeamActivity.class);
			i.putExtra("intent_team_key", storeBean.teams);
			startActivity(i);
		}
			break;
		case R.id.layout_price_ratio:
		{
			Intent intent = new Intent(context, StoreFXParityActivity.class);
			intent.putExtra("goods_id", storeBean.id);
			intent.putExtra("sku_id", storeBean.mNormsBean.goods_sku_id);
			startActivity(intent);
		}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_channel_store_detail);
		ViewUtils.inject(this);
		
		initView();
	}
	
	@Override
	public void onDestroy() {
		// The timer is cancelled before teardown so slideTask no longer runs against a destroyed
		// activity.
		slideTimer.cancel();
		super.onDestroy();
	}
	
	int currentPage = 0;
	// handler类接收数据
	Handler slideHandler = new SlideHandler(this);
	
	Timer slideTimer = new Timer();
	TimerTask slideTask = new SlideTimerTask(this);
	
	/**
	 * Reads currentPage, which must be set before the call, and wraps it with the image count.
	 * With 3 images and currentPage 7, dot 1 is selected and the pager moves to page 1. With no
	 * images the modulo divides by zero, so this needs at least one page.
	 */
	public void onPageSelected() {
		((ImageView)pointLayout.getChildAt(dotIndex)).setImageDrawable(getResources().getDrawable(R.drawable.dot_nor));
		((ImageView)pointLayout.getChildAt(currentPage % imageViews.size())).setImageDrawable(getResources().getDrawable(R.drawable.dot_sel));
		
		dotIndex = currentPage % imageViews.size();
		imagePager.setCurrentItem(dotIndex);
	}

	ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
}
