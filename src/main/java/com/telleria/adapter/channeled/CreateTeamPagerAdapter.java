/*
 * Pager adapter over a fixed list of prebuilt page views. instantiateItem adds the view at the
 * position to the container and returns that same view as its key. isViewFromObject matches by
 * identity, and destroyItem removes the view again.
 */
package com.telleria.adapter.channeled;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class CreateTeamPagerAdapter extends PagerAdapter {
	@SuppressWarnings("unused")
	private Context context;
	private ArrayList<View> pages;

	public CreateTeamPagerAdapter(ArrayList<View> pages, Context context) {
		this.pages = pages;
		this.context = context;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The same View object is handed out each time, so it must have been removed by
		// destroyItem before it is added again.
		View v = pages.get(position);
		container.addView(v);
		return v;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
