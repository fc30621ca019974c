/*
 * Paged goods search screen. A keyword from the edit field goes to the channel manager through
 * performSearch, and results come back through the observer registered in onCreate into
 * handleSearchResult. Results build up in goods across pages, and page tracks the next page to ask
 * for. showState switches between a loading view, a failure tip and the list.
 */
package com.telleria.activity.channeled;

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
import com.telleria.activity.channeled.fragment.ChannelClassifyFragment;
import com.telleria.adapter.CommonAdapter;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.channel.ChannelMainMannager;
import com.telleria.bean.channel.UnderWrittingBean;
import com.telleria.common.JsonUtils;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelStoreSearchActivity extends BaseActivity {

	@ViewInject(R.id.root)
	private LinearLayout rootLayout;

	@ViewInject(R.id.delete_btn)
	private ImageView deleteButton;

	@ViewInject(R.id.cancel_btn)
	private TextView cancelButton;

	@ViewInject(R.id.search_key)
	EditText searchInput;

	@ViewInject(R.id.loading_layout)
	private LinearLayout loadingLayout;

	@ViewInject(R.id.load_fail_tips)
	private TextView loadFailTips;

	@ViewInject(R.id.search_list)
	PullToRefreshListView searchList;

	CommonAdapter adapter;
	String lastKeyword;
	/**
	 * Page to request next; it goes back to 1 when the keyword changes and goes up after
	 * successful results.
	 */
	int page = 1;

	/**
	 * Backing list shared with the adapter; changes must be followed by notifyDataSetChanged.
	 */
	List<UnderWrittingBean> goods = new ArrayList<UnderWrittingBean>();

	private void initViews() {
		searchInput.setHint(getString(R.string.channel_search_goods));
		// Reuses the background bitmap from the classify fragment when there is one; otherwise the
		// layout keeps its own background.
		Bitmap bm = ChannelClassifyFragment.obtainBackgroundBitmap();
		if (bm != null) {
			rootLayout.setBackgroundDrawable(new BitmapDrawable(bm));
		}
		deleteButton.setOnClickListener(new SearchClearClickListener(this));
		cancelButton.setOnClickListener(new SearchFinishClickListener(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

		// initialize pull to refresh list view
		searchList.setMode(Mode.BOTH);
		searchList.setOnRefreshListener(new StoreSearchPullToRefreshListener(this));

		adapter = new StoreSearchResultAdapter(this, this, goods, R.layout.listview_underwrting_new);
		searchList.setAdapter(adapter);

		// Opens the soft keyboard right away so the user can type.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	/**
	 * SEARCHING, SEARCH_FAILED and SEARCH_SUCCESS each show exactly one view. Any other state,
	 * such as NO_SEARCH, hides all three.
	 */
	void showState(SearchState state) {
		loadingLayout.setVisibility(state == SearchState.SEARCHING ? View.VISIBLE : View.GONE);
		loadFailTips.setVisibility(state == SearchState.SEARCH_FAILED ? View.VISIBLE : View.GONE);
		searchList.setVisibility(state == SearchState.SEARCH_SUCCESS ? View.VISIBLE : View.GONE);
	}

	/**
	 * A code of 0 adds the parsed goods to the list. The page advances whenever the whole list is
	 * non-empty after that, and a toast appears only when the list is still empty. A non-zero code
	 * or a JSON error shows the failure tip only if nothing is listed yet; otherwise the current
	 * results stay visible.
	 */
	void handleSearchResult(String response) {
		try {
			JSONObject json = new JSONObject(response);
			int code = json.getInt("code");
			if (code == 0) {
				String result = JsonUtils.getStringFromJsonString("goods", response);
				List<UnderWrittingBean> items = JsonUtils.JSON2Array(result, UnderWrittingBean.class);
				if (items != null) {
					goods.addAll(items);
				}
				showState(SearchState.SEARCH_SUCCESS);
				if (goods.size() > 0) {
					page++;
					adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(this, R.string.no_search_data, Toast.LENGTH_SHORT).show();
				}
			} else {
				if (goods.isEmpty()) {
					showState(SearchState.SEARCH_FAILED);
				} else {
					showState(SearchState.SEARCH_SUCCESS);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			showState(goods.isEmpty() ? SearchState.SEARCH_FAILED : SearchState.SEARCH_SUCCESS);
		}

	}

	/**
	 * Blank input is ignored. A new keyword resets page to 1 and clears the list, while the same
	 * keyword asks for the next page. For example, "tea" asks for page 1; a non-empty reply makes
	 * page 2; searching "tea" again asks for page 2; switching to "milk" asks for page 1 again.
	 */
	final void performSearch() {
		String keyword = searchInput.getText().toString().trim();
		if (keyword.isEmpty()) {
			return;
		}
		if (!keyword.equals(lastKeyword)) {
			page = 1;
			lastKeyword = keyword;
			goods.clear();
			adapter.notifyDataSetChanged();
		}
		// The loading view appears only when the list is empty, so later pages keep the list on
		// screen.
		if (goods.isEmpty()) {
			showState(SearchState.SEARCHING);
		}
		ChannelMainMannager.newInstance().searchGoods(keyword, page);
	}

	private IRunnableWithParams searchObserver = new ChannelSearchCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_search);
		// Injection needs the content view set first, and initViews uses the injected fields.
		ViewUtils.inject(this);
		ChannelMainMannager.newInstance().addObserver("channel_main_search_envent", this, searchObserver);
		initViews();
		showState(SearchState.NO_SEARCH);
	}

	@Override
	protected void onDestroy() {
		// Removed with the same event name, owner and observer that onCreate used.
		ChannelMainMannager.newInstance().removeObserver("channel_main_search_envent", this, searchObserver);
		super.onDestroy();
	}

}
