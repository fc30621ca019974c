/*
 * Builds the store home screen: a grid of fixed category modules, a vertical list of zones built
 * from cached StoreManager data, and buttons for back, search, warehouse, support page and origin
 * goods. onCreate registers one shared listener for three events and onDestroy removes the same
 * three, so every add has a matching remove. initData either draws zones that are already cached
 * or asks StoreManager to fetch them. Search screenshots the screen into a static field that
 * StoreSearchActivity takes once through obtainBackgroundBitmap.
 */
package com.telleria.activity.store;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.activity.WebViewActivity;
import com.telleria.activity.mycenter.LoginTrinityActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.StoreManager;
import com.telleria.bean.User;
import com.telleria.bean.ZoneData;
import com.telleria.bean.ZoneData.ImageData;
import com.telleria.common.AppConfig;
import com.telleria.util.BitmapTools;
import com.telleria.util.ScreenUtils;
import com.telleria.widget.EllipseTips;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.activity_store_main2)
public class StoreMainActivity extends BaseActivity implements View.OnClickListener {


	/**
	 * Parallel to moduleTitles: entry i of each array forms grid cell i. initModules loops over
	 * this array's length, so both arrays must keep the same length and order.
	 */
	static final int[] moduleIcons = new int[] { R.drawable.vmallicon_fooddrink,
		R.drawable.vmallicon_healthy, R.drawable.vmallicon_seafood,
		R.drawable.vmallicon_maternalchild, R.drawable.vmallicon_cosmetic,
		R.drawable.vmallicon_more };
	private static final int[] moduleTitles = new int[] {
		R.string.food_and_drink, R.string.health, R.string.seafood,
		R.string.maternalchild, R.string.cosmetic, R.string.more };
	
	@ViewInject(R.id.root)private RelativeLayout rootLayout;
	
	@ViewInject(R.id.module_gridview) private GridView moduleGridView;
	@ViewInject(R.id.zone_layout) private LinearLayout zoneLayout;
	@ViewInject(R.id.back_btn)private ImageView backBtn;
	@ViewInject(R.id.search_btn)private ImageView searchBtn;
	@ViewInject(R.id.warehouse_btn)ImageView warehouseBtn;
	@ViewInject(R.id.support_layout)private LinearLayout supportLayout;
	@ViewInject(R.id.origin_layout)private LinearLayout originLayout;
	
	EllipseTips ellipseTips;
	
	/**
	 * Static so the screenshot outlives the switch to the search screen; it is held only until
	 * obtainBackgroundBitmap hands it over.
	 */
	private static Bitmap backgroundBitmap;
	
	/**
	 * The same instance is passed to every addObserver call in onCreate and every removeObserver
	 * call in onDestroy.
	 */
	private IRunnableWithParams dataObserver = new StoreMainEventListener(this);

	private void initModules() {
		// The keys "image" and "title" must match the from array given to the SimpleAdapter below;
		// otherwise cells stay empty.
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < moduleIcons.length; i++) {
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("image", moduleIcons[i]);
			listItem.put("title", getString(moduleTitles[i]));
			listItems.add(listItem);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, listItems,
				R.layout.module_item,
				new String[] { "image", "title" },
				new int[] { R.id.module_icon, R.id.module_title });
		moduleGridView.setAdapter(adapter);
		moduleGridView.setOnItemClickListener(new StoreMainItemClickListener(this));
	}

	
	
	/**
	 * Package-private so listener classes in this package can call it. It clears the container
	 * first, so repeated calls redraw the zones rather than append duplicates.
	 */
	final void loadZones() {
		List<ZoneData> zoneDatas = StoreManager.instance().getAllZoneDatas();

		zoneLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this);
		for(ZoneData zoneData:zoneDatas) {
			// This local shadows the zoneLayout field, which is why the container is reached
			// through this.zoneLayout below.
			View zoneLayout = inflater.inflate(R.layout.zone_item, null);
			((TextView)zoneLayout.findViewById(R.id.zone_name)).setText(zoneData.getName());
			LinearLayout contentLayout = (LinearLayout) zoneLayout.findViewById(R.id.content_layout);
			List<ImageData> imageDatas = zoneData.getAllImageDatas();
			for(final ImageData data:imageDatas) {
				View imageItem = inflater.inflate(R.layout.zone_image_item, null);
				ImageView image = (ImageView) imageItem.findViewById(R.id.image);
				ScreenUtils.setViewHeight(context, image, 2, 20);
				// bitmapUtils comes from BaseActivity and loads the image from its URL into the
				// view asynchronously.
				bitmapUtils.display(image, data.getImageUrl());
				((TextView)imageItem.findViewById(R.id.title)).setText(data.getTitle());
				final String linkedUrl = data.getLinkedUrl();
				contentLayout.addView(imageItem);
				imageItem.setOnClickListener(new StoreMainImageClickListener(this,data,linkedUrl));
			}
			this.zoneLayout.addView(zoneLayout);
		}
		this.zoneLayout.invalidate();
	}


	private void initData() {
		initModules();
		// When the cache is empty, nothing is drawn here. Zones appear only once the fetch reports
		// back through the "main_data_fetched" observer registered in onCreate.
		if(StoreManager.instance().getAllZoneDatas().isEmpty()) StoreManager.instance().getStoreMainData();
		else loadZones();

		// init actions
		backBtn.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
		warehouseBtn.setOnClickListener(this);
		supportLayout.setOnClickListener(this);
		originLayout.setOnClickListener(this);
	}


	private void openSearch() {
		// The root view is captured before the new activity starts, so the image shows this screen
		// as it was.
		backgroundBitmap = BitmapTools.cutViewToBitMap(rootLayout, 20, 5);
		startActivity(new Intent(this, StoreSearchActivity.class));
	}
	
	
	/**
	 * Hands the bitmap over once: the field is cleared before returning, so a second call returns
	 * null and the static reference no longer keeps the bitmap.
	 */
	public static Bitmap obtainBackgroundBitmap() {
		Bitmap b = backgroundBitmap;
		backgroundBitmap = null;
		return b;
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.warehouse_btn: {
			// The warehouse needs a logged-in user; anyone else goes to the login screen instead.
			if(User.isLogin()) startActivity(new Intent(this, StoreDepotActivity.class));
			else startActivity(new Intent(this,LoginTrinityActivity.class));
			break;}
		case R.id.search_btn:
			openSearch();
			break;
		case R.id.support_layout:{
			Intent intent = new Intent(context,WebViewActivity.class);
			intent.putExtra("isLoadMorePage",false);
			intent.putExtra("isShowMoreBtn",true);	
			intent.putExtra("url", AppConfig.getSupportingUrl());
			startActivity(intent);
			break;}
		case R.id.origin_layout:{
			Intent intent = new Intent(this,CosmeticActivity.class);
			intent.putExtra("isOrigin", true);
			startActivity(intent);
			break;}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applies the @ContentView layout and fills the @ViewInject fields. It must run before
		// initData, which uses those views.
		ViewUtils.inject(this);
		User.newItence().addObserver("weifan_authorized", this, dataObserver);
		// Observers are registered before initData, so the fetch it may start already has a
		// listener for its event.
		StoreManager.instance().addObserver("main_data_fetched", this, dataObserver);
		StoreManager.instance().addObserver("get_warehouse_count_event", this, dataObserver);
		initData();
	}
	
	
	@Override
	protected void onDestroy() {
		User.newItence().removeObserver("weifan_authorized", this, dataObserver);
		StoreManager.instance().removeObserver("main_data_fetched", this, dataObserver);
		StoreManager.instance().removeObserver("get_warehouse_count_event", this, dataObserver);
		super.onDestroy();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including a return from login, so the warehouse count is requested
		// again each time a logged-in user comes back.
		if(User.isLogin()) StoreManager.instance().requestWareHouseCount();
	}
}
