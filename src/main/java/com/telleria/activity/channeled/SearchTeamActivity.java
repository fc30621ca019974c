/*
 * Shows a pull-to-refresh list of teams that match a typed keyword. The activity subscribes to the
 * Channeled singleton's teamSearchEvent for its whole lifetime. A text watcher and a refresh
 * listener, both built around this activity, sit on the input and the list. Results come back
 * through run, which replaces or appends rows, or steps the page counter back. teams is the one
 * list behind both the adapter and the item click listener, so it is always changed in place and
 * never replaced.
 */
package com.telleria.activity.channeled;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telleria.activity.BaseActivity;
import com.telleria.adapter.channeled.RankingTeamAdapter;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.channel.Channeled;
import com.telleria.bean.channel.UnderWrittingTeamBean;
import com.telleria.callback.TeamItemClickListener;
import com.telleria.common.AppConfig;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class SearchTeamActivity extends BaseActivity implements IRunnableWithParams {

	@ViewInject(R.id.search_key)
	EditText searchKey;
	@ViewInject(R.id.search_list)
	private PullToRefreshListView searchList;
	
	RankingTeamAdapter adapter;
	ArrayList<UnderWrittingTeamBean> teams;
	HashMap<String, Object> params;
	
	/**
	 * Current page; when it is 1, a successful result replaces the shown rows instead of being
	 * appended to them.
	 */
	int page = 1;
	String keyword = null;
	@ViewInject(R.id.linear_parent)
	private LinearLayout parentLayout;
	
	
	@OnClick({R.id.cancel_btn,R.id.delete_btn})
	public void onClick(View v){
		
		switch (v.getId()) {
		case R.id.cancel_btn:
			finish();
			break;
			
		// Resets the screen to an empty search: the text, the page counter and the shown rows.
		case R.id.delete_btn:
			searchKey.setText("");
			page = 1;
			teams.clear();
			adapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_team);
		ViewUtils.inject(this);
		// Registered before initList runs, yet run dereferences teams and adapter, which exist
		// only once initList has finished.
		registerObserver();
		initViews();
		initList();
		
	}
	
	@Override
	protected void onDestroy() {
		// Matches registerObserver in onCreate, so the singleton stops calling back into a
		// destroyed activity.
		unregisterObserver();
		super.onDestroy();
	}
	
	private void initViews(){

		parentLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), AppConfig.placeholderBitmap));
		// The static bitmap is used once as this screen's background, and clearing it drops
		// AppConfig's shared reference to it.
		AppConfig.placeholderBitmap = null;
		searchKey.addTextChangedListener(new SearchTeamTextWatcher(this));
	}
	
	private void registerObserver() {
		Channeled.getInstance().addObserver(Channeled.teamSearchEvent, this, this);
	}
	
	private void unregisterObserver() {
		Channeled.getInstance().removeObserver(Channeled.teamSearchEvent, this, this);
	}
	
	private void initList(){
		
		params = new HashMap<String, Object>();
		
		teams = new ArrayList<UnderWrittingTeamBean>();
		adapter = new RankingTeamAdapter(this, teams, R.layout.layout_team_info_item, false);
		adapter.setShowTeamState(false);
		adapter.setShowRanking(false);
		searchList.setMode(Mode.BOTH);
		searchList.setAdapter(adapter);
		searchList.setOnRefreshListener(new SearchTeamRefreshListener(this));
		// The listener gets the same list instance the adapter shows, so in-place changes keep
		// clicks and rows aligned.
		searchList.setOnItemClickListener(new TeamItemClickListener(teams,true));
		
	}

	@Override
	public void run(String event, Object[] args) {
		// The loading dialog is dismissed for any event; args[0] must be an Integer error code,
		// where 0 means success.
		dismissLoadingDialoog();
		int errorId = (Integer)args[0];
		if(event.equals(Channeled.teamSearchEvent)){
			searchList.onRefreshComplete();
			//成功
			if(errorId == 0){
				// On page 1 the old rows are removed before new ones are added; later pages only
				// append.
				if(page == 1 && teams!= null && teams.size()>0){
					teams.clear();
					adapter.notifyDataSetChanged();
				}
				teams.addAll((Collection<? extends UnderWrittingTeamBean>) args[1]);
				adapter.notifyDataSetChanged();
			}else if(errorId == -4){
				if(page == 1 && teams!= null && teams.size()>0){
					teams.clear();
					adapter.notifyDataSetChanged();
				}
				T((String)args[1]);
			}else{
				// Any other error steps page back by one without going below 1; for example page 3
				// becomes 2, and page 1 stays 1.
				if(page > 1){
					page--;
				}
				T((String)args[1]);
			}
		}
	}
}
