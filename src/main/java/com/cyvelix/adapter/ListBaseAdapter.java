/*
 * Common base for the list adapters. It answers count and items straight from the list it is
 * given. Subclasses look up layouts and view ids by resource name through ResourceIDFinder, so
 * ResourceIDFinder.init must run first.
 */
package com.cyvelix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvelix.utils.ResourceIDFinder;

import java.util.List;

/**
 * 列表适配器的公共部分：条目列表、按名称取布局和控件。
 */
abstract class ListBaseAdapter<T> extends BaseAdapter {

	/**
	 * This is the caller's list itself, not a copy, so edits to it show after
	 * notifyDataSetChanged.
	 */
	final List<T> list;
	final Context context;

	ListBaseAdapter(List<T> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay stable when the list changes.
		return position;
	}

	/** convertView, or a new row of the named layout. */
	View row(View convertView, ViewGroup parent, String layout) {
		// Passing parent lets the layout params of the row's root apply, and attachToRoot false
		// leaves adding the row to the ListView.
		return convertView != null ? convertView
				: LayoutInflater.from(context).inflate(ResourceIDFinder.getResLayoutID(layout), parent, false);
	}

	/** The view of the named id in a row. */
	static View find(View row, String id) {
		return row.findViewById(ResourceIDFinder.getResIdID(id));
	}
}
