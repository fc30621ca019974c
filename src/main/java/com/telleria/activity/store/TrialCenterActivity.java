/*
 * Shows the trial center list. onCreate clears the TrialCenter singleton and registers the
 * "trialcenter" observer before initViews requests page 1, so the reply has a listener and no
 * stale data from an earlier visit remains. The list refreshes in both directions through listener
 * classes in this package, which use the package-private page, list and adapter fields. onDestroy
 * clears the data again and removes the observer.
 */
package com.telleria.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.activity.mycenter.LoginTrinityActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.TrialCenter;
import com.telleria.bean.User;
import com.xinyi.wjy.R;

public class TrialCenterActivity extends BaseActivity implements View.OnClickListener{
	TrialCenterAdapter adapter;
	@ViewInject(R.id.iv_usercenter_back) private ImageView backBtn;
	@ViewInject(R.id.usercenter_warehouse) private ImageView warehouseBtn;
	
	@ViewInject(R.id.fragment_listview) PullToRefreshListView listView;
	@ViewInject(R.id.loading_fail_layout)FrameLayout loadingFailLayout;
    /**
     * Page to request; the first request in initViews uses 1.
     */
    int page = 1;

	private IRunnableWithParams trialObserver = new TrialCenterCallback(this);
	private void initViews(){
		backBtn.setOnClickListener(this);
		warehouseBtn.setOnClickListener(this);
		// The request is sent before the adapter is set. This relies on the observer registered in
		// onCreate, not on the list being ready.
		TrialCenter.instance().onTricelCenter(page);
		
		adapter = new TrialCenterAdapter(this);
		listView.setMode(Mode.BOTH);
		((ListView)listView.getRefreshableView()).setSelector(R.color.transparent);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TrialCenterItemClickListener(this));
		listView.setOnRefreshListener(new TrialCenterRefreshListener(this));
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_usercenter_back:
			this.finish();
			break;
		case R.id.usercenter_warehouse:
			// Same rule as the store home: the warehouse opens only for a logged-in user, and
			// anyone else gets the login screen.
			if(User.isLogin()) startActivity(new Intent(this, StoreDepotActivity.class));
			else startActivity(new Intent(this,LoginTrinityActivity.class));
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trialcenter);
		ViewUtils.inject(this);
		// Clearing before registering keeps data left by a previous instance from reaching this
		// one.
		TrialCenter.instance().clear();
		TrialCenter.instance().addObserver("trialcenter", this,trialObserver);
		initViews();
	}
	@Override
	protected void onDestroy() {
		TrialCenter.instance().clear();
		TrialCenter.instance().removeObserver("trialcenter", this,trialObserver);
		super.onDestroy();
	}
}
