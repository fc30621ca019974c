/*
 * Caches each item view's children in a SparseArray keyed by view id and stored as the view's tag,
 * so findViewById runs once per id and later calls hit the cache.
 */
package com.telleria.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {

	/**
	 * 使用此方法，可确保在多次加载item的时候针对某一个view的findviewbyid只用执行一次
	 * 从而降低时间消耗
	 */
	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}

		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
