/*
 * Paged list of goods for one class, chosen by the "classId" extra. Paging, sorting and brand
 * state live in fields that the presenter reads through the getter methods, and results come back
 * through refreshView or addEmptyLayout. The class popup and the filter popup are built again each
 * time they are shown, and onClick sends button taps to them.
 */
package com.telleria.activity.channeled;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telleria.activity.BaseActivity;
import com.telleria.adapter.CommonAdapter;
import com.telleria.bean.channel.ChannelMainMannager;
import com.telleria.bean.channel.UnderWrittingBean;
import com.telleria.callback.UnderWritingListView;
import com.telleria.util.BitmapTools;
import com.telleria.util.CommonUtils;
import com.telleria.util.ScreenUtils;
import com.telleria.util.ValueUtils;
import com.xinyi.wjy.R;

import java.util.ArrayList;

public class ChanneledListActivity extends BaseActivity implements View.OnClickListener, UnderWritingListView {

	@ViewInject(R.id.listview)
	private PullToRefreshListView listView;

	ArrayList<UnderWrittingBean> items;
	CommonAdapter<UnderWrittingBean> adapter;

	@ViewInject(R.id.title)
	TextView titleText;

	@ViewInject(R.id.filter_btn)
	ImageView filterButton;

	@ViewInject(R.id.rela_title)
	private RelativeLayout titleBar;

	@ViewInject(R.id.menu_icon)
	ImageView menuIcon;

	@ViewInject(R.id.layout_container)
	private FrameLayout layoutContainer;

	/**
	 * sortType and brandType start at -1 and are read only through getSort and getBrand here;
	 * pageIndex is the next page to load.
	 */
	ChanneledListPresenter filterHelper;
	PopupWindow classPopup;
	PopupWindow filterPopup;

	String classId;
	int sortType = -1;
	int brandType = -1;
	int pageIndex = 1;

	private void initViews() {
		filterHelper = new ChanneledListPresenter(this);
		classId = getIntent().getStringExtra("classId");
		// Finds classId in the ids array and takes the title from classStrings at the same index.
		// If nothing matches, the layout's title stays; a null classId simply never matches.
		for (int i = 0; i < ChannelMainMannager.ids.length; i++) {
			if (ChannelMainMannager.ids[i].equals(classId)) {
				titleText.setText(getString(ChannelMainMannager.classStrings[i]));
			}
		}

		// initialize pull to refresh list view
		items = new ArrayList<UnderWrittingBean>();
		adapter = new ChanneledListAdapter2(this, this, items, R.layout.listview_underwrting_new);
		listView.setAdapter(adapter);
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new ChanneledListPullToRefreshListener(this));

		// Runs last, after the adapter and refresh listener are in place.
		filterHelper.getFilterData();
	}

	private void showFilterPopup() {

		ArrayList<String> sortList = new ArrayList<String>();
		sortList.add(getString(R.string.sale_first));
		sortList.add(getString(R.string.price_first));
		sortList.add(getString(R.string.profit_first));

		ArrayList<String> brandList = new ArrayList<String>();
		brandList.add(getString(R.string.china_brand));
		brandList.add(getString(R.string.foreign_brand));

		// A new popup is made for each show. Its cancel text routes back to onClick under
		// iv_filite_back.
		filterPopup = CommonUtils.getPopPuPopupWindow(this, R.layout.pop_channeled_filter, true, false);
		filterPopup.setHeight(ScreenUtils.getScreenHeight(ChanneledListActivity.this));

		GridView sortGv = (GridView) filterPopup.getContentView().findViewById(R.id.sort_gridview);
		GridView bandGv = (GridView) filterPopup.getContentView().findViewById(R.id.brand_gridview);
		Button confirmBtn = (Button) filterPopup.getContentView().findViewById(R.id.btn_commit);
		TextView cancel = (TextView) filterPopup.getContentView().findViewById(R.id.iv_filite_back);
		cancel.setOnClickListener(this);
		LinearLayout parent = (LinearLayout) filterPopup.getContentView().findViewById(R.id.linear_parent);
		Drawable dw = new BitmapDrawable(getResources(), BitmapTools.getBlurBitmap(this));
		parent.setBackgroundDrawable(dw);

		SortFilterAdapter sortAdapter = new SortFilterAdapter(this, this, sortList, R.layout.team_filter_button);
		sortGv.setAdapter(sortAdapter);
		BrandFilterAdapter brandAdapter = new BrandFilterAdapter(this, this, brandList, R.layout.team_filter_button);
		bandGv.setAdapter(brandAdapter);

		// The popup is shown before the confirm listener is set; both happen in this call, before
		// any tap can reach the button.
		filterPopup.showAtLocation((View) findViewById(R.id.linear_container), Gravity.TOP, 0, 0);
		confirmBtn.setOnClickListener(new FilterConfirmClickListener(this));
	}

	private void showClassPopup() {

		ArrayList<String> itemStrings = new ArrayList<String>();
		for (int id : ChannelMainMannager.classStrings) {
			itemStrings.add(getString(id));
		}
		classPopup = CommonUtils.getPopPuPopupWindow(this, R.layout.class_select_pop, false, false);
		// Leaves 48dp for the title bar, since the popup drops down below it.
		classPopup.setHeight(ScreenUtils.getScreenHeight(this) - ValueUtils.dp2px(this, 48));

		ImageView imageView = (ImageView) classPopup.getContentView().findViewById(R.id.iv_bg);
		Bitmap bitmap = BitmapTools.getBlurBitmapWithoutTitltebar(ChanneledListActivity.this);
		imageView.setImageBitmap(bitmap);
		GridView menuList = (GridView) classPopup.getContentView().findViewById(R.id.menu_content_gridview);
		ChannelTabAdapter adapter = new ChannelTabAdapter(this, this, itemStrings, R.layout.gridview_class_select);
		menuList.setAdapter(adapter);

		// The menu icon switches to its close image while the popup shows; the dismiss listener is
		// set before showing.
		classPopup.setOnDismissListener(new SlideIconDismissListener(this));
		menuIcon.setImageResource(R.drawable.icon_slide_close);
		classPopup.showAsDropDown(titleBar, 0, 0);
	}

	@Override
	@OnClick({2131492937, 2131492941, 2131492942, 2131492938})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.menu_btns:
			showClassPopup();
			break;
		case R.id.filter_btn:
			// Closes an open class popup first so the two popups never show together.
			if (classPopup != null && classPopup.isShowing()) {
				classPopup.dismiss();
			}
			showFilterPopup();
			break;
		case R.id.warehouse_btn:
			Intent intent = new Intent(this, MyChannelListActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_filite_back:
			// Reached only from the filter popup's cancel view, which exists only after
			// showFilterPopup.
			filterPopup.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channeled_list);
		ViewUtils.inject(this);
		initViews();
	}

	@Override
	public String getClssId() {
		return classId;
	}

	@Override
	public int getSort() {
		return sortType;
	}

	@Override
	public int getBrand() {
		return brandType;
	}

	@Override
	public int getPage() {
		return pageIndex;
	}

	@Override
	public void refreshView(ArrayList<UnderWrittingBean> list) {
		if (items != null && items.size() > 0 && pageIndex == 1) {
			items.clear();
		}
		if (list != null && list.size() > 0) {
			items.addAll(list);
			pageIndex++;
		}
		adapter.notifyDataSetChanged();
		// Ends the pull indicator in every case, even when nothing arrived.
		listView.onRefreshComplete();
	}

	@Override
	public void dissmissLoadingDialog() {

	}

	@Override
	public void addEmptyLayout() {
		listView.onRefreshComplete();
		if (items == null || items.size() <= 0) {
			showLoadingFailLayout(layoutContainer, false, R.string.no_goods, R.drawable.buhuo, null);
		} else {
			T("没有更多数据了");
		}
	}

	@Override
	public void dismissEmptyLayout() {
		layoutContainer.setVisibility(View.GONE);
	}

}
