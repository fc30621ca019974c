/*
 * Shows one subcategory's goods as a paged, pull-to-refresh list with three sort choices.
 * initViews reads the category from the "ClassityBean" extra, wires the sort labels, list and
 * adapter, then calls loadGoods. loadGoods shows a loading dialog and requests page pageIndex for
 * category.path with the current sort through StoreApi, and the results come back through
 * ChildClassDataCallback. Sort clicks and pull-down clear goodsList and return to page 1, while
 * pull-up asks for the next page. loadFailShowLayout switches between the list, an empty message
 * and a tap-to-retry error view, and refreshes the price arrow.
 */
package com.telleria.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.activity.MyApplication;
import com.telleria.adapter.GoodsListAdapter;
import com.telleria.callback.DataCallback;
import com.telleria.bean.ClassityBean;
import com.telleria.bean.GoodsBean;
import com.telleria.api.StoreApi;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

public class StoreChildClassActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;
	@ViewInject(R.id.sort_if_layout)
	private LinearLayout sortLayout;
	@ViewInject(R.id.text_child_class_new)
	private TextView newSortView;
	@ViewInject(R.id.text_child_class_price)
	private TextView priceSortView;
	@ViewInject(R.id.text_child_class_sales)
	private TextView salesSortView;
	@ViewInject(R.id.fragment_listview)
	PullToRefreshListView pullListView;
	@ViewInject(R.id.loading_fail_layout)
	private LinearLayout loadFailLayout;
	@ViewInject(R.id.text_loading_fail)
	private TextView loadFailText;//是否加载成功提示
	@ViewInject(R.id.img_no_fail)
	private ImageView loadFailImage;//加载失败图标
	
	GoodsListAdapter goodsAdapter;
	
	private ClassityBean category;//子分类
	
	List<GoodsBean> goodsList = new ArrayList<GoodsBean>();
	
	/**
	 * sortType 2 is new items, 1 price and 0 sales, as set in onClick; sortOrder is what is sent,
	 * and priceOrder keeps the price direction between clicks.
	 */
	int sortOrder = -1;//排序
	int sortType = 2;//排序类型
	private int priceOrder = -1;

	protected int pageIndex = 1;
	protected int pageSize = 20;
	protected int loadMode = 16;
	String keyword = "";
	
	private DataCallback dataCallback = new ChildClassDataCallback(this);
	
	//初始化页面
	private void initViews() {
		Intent activityIntent = getIntent();
		titleBar.setLeftBtnIcon(R.drawable.titlebar_back);
		titleBar.setLeftOnClickListener(new ChildClassBackListener(this));
		if (activityIntent != null) {
			// The title and every later request read category, since loadGoods sends
			// category.path.
			category = (ClassityBean) activityIntent.getSerializableExtra("ClassityBean");
			titleBar.setTitleText(category.name + "");
		}
		
		//排序点击事件
		newSortView.setOnClickListener(this);
		priceSortView.setOnClickListener(this);
		salesSortView.setOnClickListener(this);
		//上下拉刷新界面配置
		pullListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		//上下拉
		pullListView.setOnRefreshListener(this);
		//设置适配器
        goodsAdapter = new GoodsListAdapter(activity, goodsList);
        pullListView.setAdapter(goodsAdapter);
        //点击事件
        pullListView.setOnItemClickListener(this);
        // With false and true, image loading pauses during flings but not during ordinary touch
        // scrolling.
        pullListView.setOnScrollListener(new PauseOnScrollListener(MyApplication.instance.getBitmapUtils(), false, true));
        loadGoods(sortType, sortOrder);
	}
	
	
	
	
	
	/**
	 * The parameters shadow the fields of the same names; every caller here passes those fields.
	 */
	final void loadGoods(int sortType, int sortOrder) {
		 DialogUtils.createLoadingDialog(activity).show();
		 StoreApi.getStoreChildSortList(activity, dataCallback, pageIndex, category.path, sortType, sortOrder);
	}

	//设置重试监听
	private void bindLoadFailRetry() {
		loadFailLayout.setOnClickListener(new ChildClassRetryListener(this));
	}
	
	
	//加载失败错误提示
	public void loadFailShowLayout(boolean error) {
		// On error the retry listener is bound. Without an error, an empty goodsList shows the
		// empty message and hides the failure icon; otherwise the list and sort bar come back.
		if (error) {
			loadFailText.setText(getResources().getString(R.string.loading_fail_text));
			loadFailLayout.setVisibility(View.VISIBLE);
			pullListView.setVisibility(View.GONE);
			sortLayout.setVisibility(View.GONE);
			bindLoadFailRetry();//设置重试监听
		} else {
			if (goodsList.size() <= 0) {//是否获得到数据
				loadFailText.setText(getResources().getString(R.string.loading_child_fail_text));
				loadFailLayout.setVisibility(View.VISIBLE);
				pullListView.setVisibility(View.GONE);
				sortLayout.setVisibility(View.GONE);
				loadFailImage.setVisibility(View.GONE);
			} else {
				loadFailLayout.setVisibility(View.GONE);
				pullListView.setVisibility(View.VISIBLE);
				sortLayout.setVisibility(View.VISIBLE);
			}
		}
		// The arrow follows priceOrder: 1 shows price_desc and anything else price_asce; other
		// sort types leave the arrow as it was.
		if (sortType == 1) {//排序类型为价格
			if (priceOrder == 1) {
				priceSortView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.price_desc), null);// 为TextView设置图片
			} else {
				priceSortView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.price_asce), null);// 为TextView设置图片
			}
			priceSortView.invalidate();
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_child_class_new:// onclick
			sortType = 2;//新品
			sortOrder = -1;
			newSortView.setTextColor(getResources().getColor(R.color.sort_if_color));
			priceSortView.setTextColor(getResources().getColor(R.color.order_key));
			salesSortView.setTextColor(getResources().getColor(R.color.order_key));
			break;
		case R.id.text_child_class_price:// onclick
			sortType =1;//价格
			// Each price click flips direction: starting from -1, the first click gives 1 and the
			// second gives -1 again, and sortOrder copies the result.
			if(priceOrder == -1) {//如果有默认升序，点击后则变降序
				priceOrder = 1;
			} else {
				priceOrder = -1;
			}
			newSortView.setTextColor(getResources().getColor(R.color.order_key));
			priceSortView.setTextColor(getResources().getColor(R.color.sort_if_color));
			salesSortView.setTextColor(getResources().getColor(R.color.order_key));
			sortOrder = priceOrder;
			break;
		case R.id.text_child_class_sales:// onclick
			// Sales sort, like new items, always sends sortOrder -1.
			sortType = 0;//销量
			sortOrder = -1;
			newSortView.setTextColor(getResources().getColor(R.color.order_key));
			priceSortView.setTextColor(getResources().getColor(R.color.order_key));
			salesSortView.setTextColor(getResources().getColor(R.color.sort_if_color));
			break;
		default:
			break;
		}
		// Any sort click, including a repeat of the current one, starts again from page 1 with an
		// empty list, so results of two orders never mix.
		goodsList.clear();
		pageIndex = 1;
		loadMode = 16;
		loadGoods(sortType, sortOrder);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_child_classiify);
		ViewUtils.inject(this);
		initViews();
	}

	//item点击事件
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent i = new Intent(activity, StoreDetailActivity.class);
		// Positions here are offset by one from goodsList, so arg2 - 1 picks the tapped item; its
		// id is sent as a string extra.
		i.putExtra("goodsId", goodsList.get(arg2 - 1).id + "");
		startActivity(i);
	}

	
	//下拉
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		//放置重新加载
		pageIndex = 1;
		loadMode = 16;
		//重置数组
		goodsList.clear();
		// Clears the visible rows at once, before the new first page arrives.
		goodsAdapter.notifyDataSetChanged();
		//重新加载
		loadGoods(sortType, sortOrder);
	}

	//上拉
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		//上拉移到数一页并加载
		pageIndex += 1;
		// goodsList is kept here; only pageIndex advances before the request.
		loadMode = 17;
		loadGoods(sortType, sortOrder);
	}
}
