/*
 * Pages through the image views of a shared list. Each page is the ImageView itself.
 */
package com.telleria.activity.channel;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/** 商品图片页：直接用传入的列表，之后加进列表的图片在 notifyDataSetChanged 后出现 */
class ImagePagerAdapter extends PagerAdapter {
	/**
	 * The caller's list, kept by reference. The count follows that list after
	 * notifyDataSetChanged.
	 */
	private final ArrayList<ImageView> views;

	ImagePagerAdapter(Context context, ArrayList<ImageView> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Adds the stored view itself, so a view must not already have a parent when its page is
		// created.
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removing it frees the view to be added again when the page comes back.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Works because instantiateItem returns the view itself as the page's key.
		return view == object;
	}
}
