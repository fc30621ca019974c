/*
 * Shows the goods of one store category in a pull-to-refresh list, with a grid menu to switch
 * categories, a filter screen for brand and sort order, and a warehouse shortcut. Goods are kept
 * by the StoreManager singleton: this screen asks it to query goods for the current category and
 * filters, and listens for fetched goods, warehouse counts and sold-out changes through an
 * observer added in onCreate and removed in onDestroy. applyCategory switches category, resets the
 * adapter and decides whether a query is needed. An isOrigin extra forces the category to
 * StoreManager's count minus one and disables switching and filtering.
 */
package com.telleria.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.activity.mycenter.LoginTrinityActivity;
import com.telleria.bean.GoodsBean;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.StoreManager;
import com.telleria.bean.User;
import com.xinyi.wjy.R;

import java.util.Vector;

public class CosmeticActivity extends BaseActivity implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {
	@ViewInject(R.id.back_btn)
	private ImageView backButton;

	@ViewInject(R.id.title)
	private TextView titleView;

	@ViewInject(R.id.menu_btn)
	private RelativeLayout menuButton;

	@ViewInject(R.id.menu_icon)
	private ImageView menuIcon;

	@ViewInject(R.id.filter_btn)
	private ImageView filterButton;
	
	@ViewInject(R.id.warehouse_btn)
	ImageView warehouseButton;

	@ViewInject(R.id.menu_content_gridview)
	private GridView menuGridView;

	@ViewInject(R.id.fragment_listview)
	PullToRefreshListView listView;

	@ViewInject(R.id.fragment_layout)
	private FrameLayout fragmentLayout;

	@ViewInject(R.id.loading_fail_layout)
	FrameLayout loadingFailLayout;

	@ViewInject(R.id.content_layout)
	FrameLayout contentLayout;

	GoodsAdapter goodsAdapter;
	Vector<GoodsBean> goods = null;

	/**
	 * Title strings indexed by categoryIndex, so every category index passed to applyCategory must
	 * lie in 0..6.
	 */
	static final int[] categoryNameIds = { R.string.food_and_drink,
			R.string.health, R.string.seafood, R.string.maternalchild,
			R.string.cosmetic, R.string.other_goods,R.string.origin_goods };
	/**
	 * Starts at -1, so the first applyCategory call never counts as the same category.
	 */
	int categoryIndex=-1;

	private boolean menuOpen = false;

	/**
	 * -1 means no brand or no sort filter; the filter screen returns 0..1 for brand and 0..2 for
	 * order.
	 */
	int brandFilter = -1;
	int orderFilter = -1;
	boolean isOrigin;

	protected int pageIndex;

	/**
	 * Does nothing when category_id and both filters match the current ones; otherwise clears the
	 * previous category's goods, installs a new adapter and title, and either shows cached goods
	 * or queries them. Example: at category 2 with StoreManager reporting the same brand and order
	 * filters, a call with 2 changes nothing, while a call with 4 clears category 2 and loads
	 * category 4.
	 */
	void applyCategory(int category_id) {
		isOrigin=getIntent().getBooleanExtra("isOrigin", false);
		if (isOrigin) {
			// In the origin view the passed id is ignored and the menu, title, filter and
			// warehouse controls are hidden or made unclickable.
			category_id = StoreManager.instance().getCount()-1;
			menuIcon.setVisibility(View.GONE);
			menuButton.setClickable(false);
			titleView.setClickable(false);
			filterButton.setVisibility(View.INVISIBLE);
			warehouseButton.setVisibility(View.INVISIBLE);
		}
		boolean same = (categoryIndex == category_id);
		same = same
				&& (brandFilter == StoreManager.instance().getLastBrandFilter(
						categoryIndex));
		same = same
				&& (orderFilter == StoreManager.instance().getLastOrderFilter(
						categoryIndex));
		if (!same) {
			// Runs before categoryIndex is reassigned, so it clears the old category's goods, not
			// the new one's.
			StoreManager.instance().clearTypedGoods(categoryIndex);
			categoryIndex = category_id;
			goodsAdapter = new GoodsAdapter(this, isOrigin);
			listView.setAdapter(goodsAdapter);
			titleView.setText(categoryNameIds[categoryIndex]);
			goods = StoreManager.instance().getTypedGoodsBean(categoryIndex);
			// A missing or empty cache starts a query and leaves the list as it is; only the
			// cached branch makes the list visible here.
			if (goods == null || goods.isEmpty()) {
				StoreManager.instance().queryTypedGoods(categoryIndex,
						brandFilter, orderFilter);
			} else {
				goodsAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
			}

			updateMenuHighlight();
		}
	}

	/**
	 * The menu grid and the goods layout are never visible together, and the menu icon switches
	 * between its open and close drawables to match.
	 */
	void setMenuVisible(boolean open) {
		menuOpen = open;
		menuGridView.setVisibility(menuOpen ? View.VISIBLE : View.GONE);
		fragmentLayout.setVisibility(!menuOpen ? View.VISIBLE : View.GONE);
		menuIcon.setImageDrawable(menuOpen ? this.getResources().getDrawable(
				R.drawable.icon_slide_close) : this.getResources().getDrawable(
				R.drawable.icon_slide_open));
	}

	private void initViews() {
		backButton.setOnClickListener(this);
		titleView.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);
		warehouseButton.setOnClickListener(this);

		// Both pull directions are on: pulling down reloads, pulling up fetches more. The label
		// calls pass PULL_FROM_END's header flag (false) and footer flag (true), so only the
		// footer's refreshing, pull and release labels are blanked.
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(this);
		listView.getLoadingLayoutProxy(Mode.PULL_FROM_END.showHeaderLoadingLayout(),Mode.PULL_FROM_END.showFooterLoadingLayout()).setRefreshingLabel("");
		listView.getLoadingLayoutProxy(Mode.PULL_FROM_END.showHeaderLoadingLayout(),Mode.PULL_FROM_END.showFooterLoadingLayout()).setPullLabel("");
		listView.getLoadingLayoutProxy(Mode.PULL_FROM_END.showHeaderLoadingLayout(),Mode.PULL_FROM_END.showFooterLoadingLayout()).setReleaseLabel("");
		listView.setOnItemClickListener(new CosmeticItemClickListener(this));
		initMenu();

		applyCategory(getIntent().getIntExtra("id", 0));
	}

	private void initMenu() {
		menuGridView.setAdapter(new CosmeticTabAdapter(this));
		menuGridView.setOnItemClickListener(new CosmeticTabClickListener(this));
	}

	/**
	 * Resets every laid-out grid child to the unselected background, then highlights the child at
	 * categoryIndex; getChildAt gives null for positions with no laid-out child, hence the checks.
	 */
	private void updateMenuHighlight() {
		for (int i = 0; i < menuGridView.getChildCount(); i++) {
			View view = menuGridView.getChildAt(i);
			if (view != null) {
				view.setBackgroundDrawable(this.getResources().getDrawable(
						R.drawable.shape_nurse_choose_false));
			}

		}
		View view = menuGridView.getChildAt(categoryIndex);
		if (view != null) {
			view.setBackgroundDrawable(this.getResources().getDrawable(
					R.drawable.shape_title_select));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1000 matches the one used to start CosmeticFilterActivity in onClick.
		super.onActivityResult(requestCode, resultCode, data);
		// 过滤筛选
		if (resultCode == RESULT_OK && requestCode == 1000) {
			int brand = data.getIntExtra("brand", -1);
			int order = data.getIntExtra("order", -1);
			// A query is made only when a filter really changed, after clearing the category's
			// goods. Example: brand -1 to 1 with order unchanged clears and requeries.
			if (brand != brandFilter || order != orderFilter) {
				StoreManager.instance().clearTypedGoods(categoryIndex);
				brandFilter = brand;
				orderFilter = order;
				StoreManager.instance().queryTypedGoods(categoryIndex,
						brandFilter, orderFilter);
			}

			// The filter icon shows its selected state whenever either filter is set.
			if (brandFilter == -1 && orderFilter == -1) {
				filterButton.setImageResource(R.drawable.icon_filter);
			} else {
				filterButton.setImageResource(R.drawable.icon_filter_selected);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.title:
		case R.id.menu_btn:
			setMenuVisible(!menuOpen);

			break;
		case R.id.filter_btn:
			// While the menu is open this tap only closes the menu; the warehouse button behaves
			// the same way.
			if (menuOpen) {
				setMenuVisible(false);
				return;
			}
			Intent intent = new Intent(CosmeticActivity.this,
					CosmeticFilterActivity.class);
			intent.putExtra("brand", brandFilter);
			intent.putExtra("order", orderFilter);
			startActivityForResult(intent, 1000);
			break;
		case R.id.warehouse_btn:
			if (menuOpen) {
				setMenuVisible(false);
				return;
			}
			if(User.isLogin()) {
				startActivity(new Intent(CosmeticActivity.this,
						StoreDepotActivity.class));
			} else {
				startActivity(new Intent(CosmeticActivity.this,
						LoginTrinityActivity.class));
			}
			break;
		default:
			break;
		}
	}

	private IRunnableWithParams observer = new CosmeticActivityEventListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cosmetic);
		// Must run before the observers and initViews, since the annotated view fields stay null
		// until injected.
		ViewUtils.inject(this);
		StoreManager.instance().addObserver("fetch_store_goods_state_changed",
				this, observer);
		StoreManager.instance().addObserver("get_warehouse_count_event", this,observer);
		StoreManager.instance().addObserver("store_goods_slod_out_changed",this,observer);
		// Empties every cached category before initViews calls applyCategory.
		StoreManager.instance().clearAllGoods();
		initViews();
	}

	@Override
	protected void onDestroy() {
		StoreManager.instance().removeObserver("store_goods_slod_out_changed",
				this,observer);
		StoreManager.instance().removeObserver(
				"fetch_store_goods_state_changed", this, observer);
		StoreManager.instance().removeObserver("get_warehouse_count_event", this, observer);
		super.onDestroy();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down clears the category's goods before querying, while pull-up queries without
		// clearing, keeping what is already loaded.
		StoreManager.instance().clearTypedGoods(categoryIndex);
		StoreManager.instance().queryTypedGoods(categoryIndex, brandFilter,
				orderFilter);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		StoreManager.instance().queryTypedGoods(categoryIndex, brandFilter,
				orderFilter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// isOrigin is set by applyCategory during onCreate, before the first onResume, so the
		// origin view never requests the warehouse count.
		if(User.isLogin()&&!isOrigin) {
			StoreManager.instance().requestWareHouseCount();
		}
	}

}
