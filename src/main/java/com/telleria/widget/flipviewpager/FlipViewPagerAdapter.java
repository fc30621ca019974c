/*
 * Serves pages straight from a list of ready-made views, adding each to the pager when it is
 * needed and removing it when the pager drops it.
 */
package com.telleria.widget.flipviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages of a FlipViewPager: each element of the list is the page's View.
 */
public class FlipViewPagerAdapter extends PagerAdapter {
    /**
     * Kept by reference; after changing the list, notifyDataSetChanged must be called as for any
     * PagerAdapter.
     */
    private final ArrayList<Object> views;

    public FlipViewPagerAdapter(ArrayList<Object> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // An element that is not a View throws ClassCastException here.
        View view = (View) views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
