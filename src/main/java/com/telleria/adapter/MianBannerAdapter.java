/*
 * Pager over prebuilt views, where page i is views.get(i). Pages are added to the container when
 * instantiated and removed when destroyed, and views may be null for a count of 0.
 */
package com.telleria.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of prebuilt views, one per banner.
 */
public class MianBannerAdapter extends PagerAdapter {

	protected List<View> views;

	public MianBannerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views != null ? views.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The same View object is added here and removed in destroyItem, so it must not still have
		// a parent when it is added again.
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as its key, so identity comparison is enough.
		return view == object;
	}
}
