/*
 * Shows a paged grid of entries with pull-to-refresh at both ends. initView registers
 * ListLoadCallback on "ask_for_list_event", sets up the title bar and grid, and loads page 1
 * behind a loading dialog. The callback appends each page to snsList and calls showList, which
 * creates the adapter once and afterwards only notifies it. Pulling down clears the list and
 * starts again from page 1, and pulling up requests the next page.
 */
package com.telleria.activity.sns;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.SNSDetailBean;
import com.telleria.bean.SnsObserver;
import com.telleria.util.PrefsUtils;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

public class SNSNewMainAcitivty extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<GridView> {

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;
	@ViewInject(R.id.tv_sns_lable)
	private TextView labelText;
	
	@ViewInject(R.id.loading_fail_layout)
	FrameLayout loadingFailLayout;
	@ViewInject(R.id.gd_sns_list)
	PullToRefreshGridView gridList;
	
	private SNSListAdapter adapter;
	private SnsObserver observer;
	/**
	 * Page number of the latest request, starting at 1; a retry asks for the same value again.
	 */
	private int page = 1;
	/**
	 * Shared with SNSListAdapter and filled by ListLoadCallback.
	 */
	protected List<SNSDetailBean> snsList = new ArrayList<SNSDetailBean>();
	
	private IRunnableWithParams listCallback = new ListLoadCallback(this);

	private void initView() {
		observer = SnsObserver.getInstance();
		observer.addObserver("ask_for_list_event", this,
				listCallback);

		titleBar.setLeftBtnIcon(R.drawable.icon_return);
		titleBar.setLeftOnClickListener(new ListBackClickListener(this));

		titleBar.setTitleText(getResources().getString(R.string.sns_title));
		titleBar.setTitleTextColor(getResources().getColor(R.color.regis_account_exist));
		titleBar.setRightBtnIcon(R.drawable.ic_diagnose_online);
		titleBar.setRightOnClickListener(new DiagnoseEntryClickListener(this));

		// BOTH enables pull-down refresh and pull-up load-more, which call the two onPull methods
		// below.
		gridList.setMode(Mode.BOTH);
		gridList.setOnRefreshListener(this);
		gridList.setOnItemClickListener(new ListItemClickListener(this));
		DialogUtils.createLoadingDialog(context).show();
		loadList();
	}
		
	final void loadList() {
		observer.askForSNSFragmentList(page);
	}
	
	protected void showList() {
		
		// The stored flag reads true when unset, so the label shows only on the first successful
		// display ever and stays hidden afterwards, including on later loads in the same screen.
		Boolean isFrist = (Boolean) PrefsUtils.get(context, "sns_is_frist", true);
		if(isFrist){
			PrefsUtils.put(context, "sns_is_frist", false);
			labelText.setVisibility(View.VISIBLE);
		}else{
			labelText.setVisibility(View.GONE);
		}
		if(adapter == null){
			adapter = new SNSListAdapter(this, this, snsList);
			gridList.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sns_new_main_layout);
		ViewUtils.inject(this);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		observer.removeObserver("ask_for_list_event", this,
				listCallback);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		snsList.clear();
		// Clears the grid at once so old entries are not shown while page 1 reloads.
		adapter.notifyDataSetChanged();
		page = 1;
		loadList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// If this page fails, page stays advanced, and the retry button then requests the same
		// page.
		page++;
		loadList();
	}
	
	
}
