/*
 * Shows the channel service screen inside the sliding menu base. onCreate inflates
 * activity_channel into the base content area, injects the annotated views from it and wires the
 * title bar, buttons and list clicks. Each onResume then requests home data through
 * GoodsApi.getHome with HomeDataCallback. bindData turns the JSON text into the ad pager, up to
 * five teams, the product list and the apply button label. The firstLoad flag decides whether a
 * loading dialog appears before the request and whether loadingHandler gets its messages after
 * binding.
 */
package com.telleria.activity.channel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.adapter.AdPagerAdapter;
import com.telleria.adapter.ProductAdapter;
import com.telleria.adapter.TeamAdapter;
import com.telleria.activity.BaseSildingActivity;
import com.telleria.bean.ChannelGoodsBean;
import com.telleria.bean.ChannelImage;
import com.telleria.bean.Team;
import com.telleria.common.JsonUtils;
import com.telleria.api.GoodsApi;
import com.telleria.util.BitmapManager;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.ScrollViewListView;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 渠道服务页面
 */
public class ChannelActivity extends BaseSildingActivity implements
		View.OnClickListener {

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;
	// 团队承销列表
	@ViewInject(R.id.scrool_lv_team)
	private ScrollViewListView teamListView;
	// 承销商品列表
	@ViewInject(R.id.scrool_lv_product)
	private ScrollViewListView productListView;
	// 顶部广告栏
	@ViewInject(R.id.viewpager)
	ViewPager adViewPager;
	// 团队更多点击按钮
	@ViewInject(R.id.tv_moreteam)
	private TextView moreTeamText;
	// 商品更多点击按钮
	@ViewInject(R.id.tv_moreproduct)
	private TextView moreProductText;
	// 承销商店面按钮
	@ViewInject(R.id.bt_channel_shop)
	private Button channelShopButton;
	// 创建新团队按钮
	@ViewInject(R.id.bt_newteam)
	private Button newTeamButton;
	// 申请成为渠道按钮
	@ViewInject(R.id.bt_applyfor)
	Button applyButton;
	// 我的团队按钮
	@ViewInject(R.id.bt_myteam)
	private Button myTeamButton;
	// 滑动
	@ViewInject(R.id.scroll)
	ScrollView scrollView;
	// 加载失败页面的文字
	@ViewInject(R.id.text_loading_fail)
	TextView loadFailText;
	// 加载失败界面的按钮,点击之后重新刷新数据
	@ViewInject(R.id.loading_fail_layout)
	LinearLayout loadFailLayout;
	/**
	 * 没有团队显示
	 */
	@ViewInject(R.id.tv_no_team)
	private TextView noTeamText;
	/** 团队列表适配器. */
	private TeamAdapter teamAdapter;

	/** 产品列表适配器. */
	private ProductAdapter productAdapter;

	/** 广告页适配器. */
	private AdPagerAdapter adAdapter;

	/**
	 * 该页面是否可见 
	 */
	boolean visible;

	/**
	 * 是否首次加载
	 */
	boolean firstLoad = true;
	/**
	 * 加载页面与加载失败的handler
	 */
	Handler loadingHandler = new ChannelLoadHandler(ChannelActivity.this);

	/**
	 * Sets up the title bar and every click listener. It uses the injected fields, so onCreate
	 * calls it only after ViewUtils.inject. The base class's private method of the same name is a
	 * separate method and is not replaced by this one.
	 */
	private void initBitmapUtils() {
		// 设置标题栏
		titleBar.setLeftBtnIcon(R.drawable.more_menu_unselect_back);
		titleBar.setTitleText("渠道服务");
		titleBar.setTitleTextColor(getResources().getColor(R.color.white));
		// 设置后退按钮事件
		titleBar.setLeftOnClickListener(new ChannelBackClickListener(
				ChannelActivity.this));
		// 添加监听
		channelShopButton.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		myTeamButton.setOnClickListener(this);
		newTeamButton.setOnClickListener(this);
		moreProductText.setOnClickListener(this);
		moreTeamText.setOnClickListener(this);
		teamListView.setOnItemClickListener(new TeamItemClickListener2(
				ChannelActivity.this));
		productListView.setOnItemClickListener(new ProductItemClickListener(
				ChannelActivity.this));
	}

	int currentItem;
	/** 承销团队. */
	List<Team> teams;
	/** 承销商品. */
	List<ChannelGoodsBean> goods;

	/**
	 * 绑定页面数据
	 * 
	 * @param rs
	 */
	final void bindData(String rs) {
		// 渠道图片
		String imagesJson = JsonUtils.getStringFromJsonString("ad", rs);
		String isChannelJson = JsonUtils
				.getStringFromJsonString("is_wholesaler", rs);

		List<ChannelImage> imgs = JSON.parseArray(imagesJson,
				ChannelImage.class);
		List<View> imageList = new ArrayList<View>();
		// Makes one center-cropped ImageView per ad image; the pager adapter receives both the
		// views and the parsed beans.
		for (ChannelImage img : imgs) {
			ImageView imageView = new ImageView(ChannelActivity.this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			BitmapManager.getBitmapUtils(this).display(imageView, img.getImg());
			imageList.add(imageView);
		}
		adAdapter = new AdPagerAdapter(ChannelActivity.this);
		adAdapter.setDataSources(imageList);
		adAdapter.setImages(imgs);
		adViewPager.setAdapter(adAdapter);
		// 承销团队
		teams = JSON.parseArray(JsonUtils.getStringFromJsonString("good_team",
				rs), Team.class);
		// An empty team list hides the list and shows noTeamText in its place.
		if (teams.size() <= 0) {
			noTeamText.setVisibility(View.VISIBLE);
			teamListView.setVisibility(View.GONE);
		} else {
			noTeamText.setVisibility(View.GONE);
			teamListView.setVisibility(View.VISIBLE);
			teamAdapter = new TeamAdapter(ChannelActivity.this);
			// Only the first five teams are shown: with 8 teams, indices 0 to 4 go to the adapter,
			// while the teams field keeps all 8.
			if (teams.size() > 5) {
				List<Team> teams_five = new ArrayList<Team>();
				for (int i = 0; i < 5; i++) {
					teams_five.add(teams.get(i));
				}
				teamAdapter.setDatas(teams_five);
			} else {
				teamAdapter.setDatas(teams);
			}
			teamListView.setAdapter(teamAdapter);
		}
		// 承销商品
		goods = JSON.parseArray(JsonUtils.getStringFromJsonString("good_prod",
				rs), ChannelGoodsBean.class);
		productAdapter = new ProductAdapter(ChannelActivity.this);
		productAdapter.setDatas(goods);
		productListView.setAdapter(productAdapter);

		// The local user flag wins; otherwise a y from the server is copied into user, so a later
		// tap on the apply button shows the already-applied toast instead of sending another
		// request.
		if ("y".equals(user.getIs_wholesaler())) {
			applyButton.setText("已申请承销商");
		} else if ("y".equals(isChannelJson)) {
			applyButton.setText("已申请承销商");
			user.setIs_wholesaler("y");
		} else {
			applyButton.setText("申请承销商");
		}
		//若为首次加载
		if (firstLoad) {
			// Message 2 goes out at once, and message 1 follows two seconds later.
			loadingHandler.sendEmptyMessageDelayed(1, 2000);
			loadingHandler.sendEmptyMessage(2);
		}
	}

	/**
	 * 请求首页数据
	 */
	final void initSlidingMenu() {
		//若为首次加载
		if (firstLoad) {
			// Issues the home data request handled by HomeDataCallback; the loading dialog appears
			// only while firstLoad is true. The base class's private method of the same name is
			// separate and still builds the menu.
			DialogUtils.createLoadingDialog(this).show();
		}
		GoodsApi.getHome(this, new HomeDataCallback(
				ChannelActivity.this));
	}

	/**
	 * 申请承销商
	 */
	private void applyForWholesaler() {
		DialogUtils.createLoadingDialog(activity).show();
		GoodsApi.applyFor(activity, new ApplyForCallback(
				ChannelActivity.this));
	}

	/**
	 * 请求刷新token
	 */
	final void refreshToken() {
		GoodsApi.refreshToken(ChannelActivity.this,
				new RefreshTokenCallback(ChannelActivity.this));
	}

	/**
	 * 设置数据加载失败界面.
	 */
	final void setLoadFailListener() {
		// 为加载失败的布局设置监听,点击重新加载界面
		loadFailLayout.setOnClickListener(new LoadFailClickListener(
				ChannelActivity.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 承销商店面
		case R.id.bt_channel_shop:
			startActivity(ChannelStoreActivity.class);
			break;
		case R.id.bt_applyfor:
			if ("y".equals(user.getIs_wholesaler())) {
				ToastUtils.showShort(activity, "您已经申请承销商了");
			} else {
				// 如果是微粉才可申请承销商
				if (1 == user.getRole()) {
					applyForWholesaler();
				} else {
					DialogUtils.weiFenDialog(activity, "您尚未进行微粉认证，无法申请承销商，是否现在去微粉认证？");
				}
			}

			break;
		case R.id.tv_moreteam:
			startActivity(new Intent(ChannelActivity.this, TeamActivity.class));
			break;
		case R.id.bt_myteam:
			// Opens the same screen as the more-team link, but with a type extra of 1.
			Intent intent = new Intent(ChannelActivity.this, TeamActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		case R.id.bt_newteam:
			startActivity(new Intent(ChannelActivity.this,
					CreateTeamActivity.class));
			break;
		case R.id.tv_moreproduct:
			startActivity(ChannelStoreActivity.class);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The base onCreate sets layoutInflater, so super must run first; inflating with a null
		// root leaves the layout params to addContentView.
		View childView = layoutInflater.inflate(R.layout.activity_channel,
				null);
		addContentView(childView);
		// Injects the @ViewInject fields from the inflated child view rather than from the
		// activity window.
		ViewUtils.inject(activity, childView);
		initBitmapUtils();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		visible = false;
		firstLoad = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after the base onResume has refreshed the menu name and avatar; data is requested
		// again on every resume, and visible is set only after the request has started.
		initSlidingMenu();
		visible = true;
	}
}
