/*
 * Searches store goods page by page. doSearch sends the trimmed keyword and current page to
 * StoreManager, and progress comes back through the "store_search_state_changed" observer.
 * parseResult turns a JSON reply into GoodsBean rows added to goodsList, and updateState switches
 * between loading, failure and list views. Several fields are package-private so the listener and
 * adapter classes in this package can reach them.
 */
package com.telleria.activity.store;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.bean.GoodsBean;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.StoreManager;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreSearchActivity extends BaseActivity {
	
	@ViewInject(R.id.root)private LinearLayout rootLayout;
	@ViewInject(R.id.delete_btn)private ImageView deleteBtn;
	@ViewInject(R.id.cancel_btn)private TextView cancelBtn;
	@ViewInject(R.id.search_key) EditText searchKey;
	@ViewInject(R.id.loading_layout)private LinearLayout loadingLayout;
	@ViewInject(R.id.load_fail_tips)private TextView loadFailTips;
	@ViewInject(R.id.search_list)PullToRefreshListView searchList;
	
	
	
	SearchResultAdapter adapter;
	String keyword;
	/**
	 * Next page to request. It restarts at 1 on a new keyword and grows only after a reply with a
	 * non-empty data array.
	 */
	int page = 1;
	/**
	 * Collects results across pages for the current keyword; it is cleared only when the keyword
	 * changes.
	 */
	List<GoodsBean> goodsList = new ArrayList<GoodsBean>();
	
	private IRunnableWithParams searchObserver = new StoreSearchStateListener(this);
	
	
	private void initViews() {
		// If the search was not opened from the store home or the bitmap was already taken, this
		// is null and the layout's own background stays.
		Bitmap bitmap = StoreMainActivity.obtainBackgroundBitmap();
		if(bitmap != null) rootLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
		deleteBtn.setOnClickListener(new SearchClearClickListener(this));
		cancelBtn.setOnClickListener(new SearchBackClickListener(this));
		searchKey.setOnEditorActionListener(new SearchEditorActionListener(this));
		
		searchList.setMode(Mode.BOTH);
		searchList.setOnRefreshListener(new SearchRefreshListener(this));
		searchList.setOnItemClickListener(new SearchResultItemClickListener(this));
		adapter = new SearchResultAdapter(this);
		searchList.setAdapter(adapter);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}
	
	
	/**
	 * Shows at most one of the three views. NO_SEARCH hides all of them.
	 */
	void updateState(SearchState state) {
		loadingLayout.setVisibility(state == SearchState.SEARCHING ?View.VISIBLE : View.GONE);
		loadFailTips.setVisibility(state == SearchState.SEARCH_FAILED ? View.VISIBLE : View.GONE);
		searchList.setVisibility(state == SearchState.SEARCH_SUCCESS ? View.VISIBLE : View.GONE);
	}
	

	
	
	/**
	 * Expects a reply like {"code":0,"data":[...]}. A missing key or wrong type throws
	 * JSONException, which is only printed, so the views keep their current state.
	 */
	void parseResult(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.getInt("code") == 0) {
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject goodsInfo = jsonArray.getJSONObject(i);
					GoodsBean goods = new GoodsBean();
					goods.id = goodsInfo.getInt("goods_id");
					goods.name = goodsInfo.getString("name");
					goods.path = goodsInfo.getString("image");
					goods.setStock(goodsInfo.getInt("stock"));
					goods.setProfit(goodsInfo.getString("profit"));
					goods.setSaleVolumn(goodsInfo.getInt("sale_volume"));
					goods.setMinPrice(goodsInfo.getDouble("min_price"));
					// Only the string "0" counts as not recommended; any other value sets the
					// flag.
					goods.setIsRecommend(!goodsInfo.getString("is_recommend").equals("0"));
					boolean isFlashSale = goodsInfo.getInt("is_try") == 0 ? false : true;
					goods.setIsTry(isFlashSale);
					goods.setTryStartTime(goodsInfo.getLong("try_start_time"));
					goods.setTryEndTime(goodsInfo.getLong("try_end_time"));
					// Expired goods are dropped, but paging follows the raw array length. A page
					// of 10 entries that are all expired still advances page and adds no rows.
					if(!goods.isExpired()) goodsList.add(goods);
				}
				updateState(SearchState.SEARCH_SUCCESS);
				// An empty data array leaves page unchanged, so the next pull asks for the same
				// page again.
				if(jsonArray.length() > 0){
					page++;
					adapter.notifyDataSetChanged();
				}else{
					Toast.makeText(this, R.string.no_data, Toast.LENGTH_SHORT).show();
				}
				
			} else {
				// A non-zero code shows the failure view only when nothing has loaded yet;
				// otherwise earlier results stay visible.
				if(goodsList.isEmpty()) updateState(SearchState.SEARCH_FAILED);
				else updateState(SearchState.SEARCH_SUCCESS);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	
	
	/**
	 * Blank input is ignored. A new keyword resets paging and the list, while the same keyword
	 * requests the next page. The loading view appears only when the list is empty, so loading
	 * more does not hide rows already shown.
	 */
	final void doSearch() {
		String text = searchKey.getText().toString().trim();
		
		if(!text.isEmpty()) {
			if(!text.equals(keyword)) {
				page = 1;
				keyword = text;
				goodsList.clear();
				adapter.notifyDataSetChanged();
			}
			if(goodsList.isEmpty()) updateState(SearchState.SEARCHING);
			StoreManager.instance().search(text, page);
		}
	}
	

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_search);
		ViewUtils.inject(this);
		// Registered before initViews and removed in onDestroy with the same key and listener.
		StoreManager.instance().addObserver("store_search_state_changed", this, searchObserver);
		initViews();
		updateState(SearchState.NO_SEARCH);
	}
	
	
	@Override
	protected void onDestroy() {
		StoreManager.instance().removeObserver("store_search_state_changed", this, searchObserver);
		super.onDestroy();
	}
	
	

}
