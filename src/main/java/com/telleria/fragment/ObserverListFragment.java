package com.telleria.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.telleria.adapter.CommonAdapter;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged pull-to-refresh list fed by one event of an Observer: request(page) asks for a page and
 * the reply arrives in run. Pull down reloads page 1, pull up asks for the next page.
 */
abstract class ObserverListFragment<T> extends BaseSingFragment implements IRunnableWithParams,
		PullToRefreshBase.OnRefreshListener2<ListView> {

	protected final List<T> items = new ArrayList<T>();
	private CommonAdapter<T> adapter;

	abstract Observer observer();

	abstract String event();

	abstract void request(int page);

	abstract CommonAdapter<T> createAdapter();

	/** The page the reply carries (empty when there is none), or null when loading failed. */
	abstract List<T> result(Object[] params);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		adapter = createAdapter();
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		observer().addObserver(event(), this, this);
		pageIndex = 1;
		request(pageIndex);
		return view;
	}

	@Override
	public void onDestroyView() {
		observer().removeObserver(event(), this, this);
		super.onDestroyView();
	}

	@Override
	public void run(String event, Object[] params) {
		List<T> page = result(params);
		if (page == null) {
			if (pageIndex > 1) {
				pageIndex--;
			}
			loadFailShowLayout(true, items);
			return;
		}
		if (pageIndex == 1) {
			items.clear();
		}
		items.addAll(page);
		adapter.notifyDataSetChanged();
		loadFailShowLayout(false, items);
	}

	@Override
	protected void onLoadFail() {
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		pageIndex = 1;
		request(pageIndex);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		request(++pageIndex);
	}
}
