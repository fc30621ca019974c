/*
 * Pager adapter over a fixed list of prebuilt views, used here for the province, city and district
 * pages; each page's key object is the view itself.
 */
package com.telleria.activity.store.address;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class AddressListAdapter extends PagerAdapter{
	
	private List<View> views;
	
	/**
	 * adapter的构造方法，传入要放入viewpager的view集合
	 * @param v
	 */
	
	public AddressListAdapter(List<View> v) {
		views = v;
	}	
	
	/**
	 * 如果传入的views不为null，则返回views的item的数目
	 */
	public int getCount() {
		return (views != null) ? views.size() : 0;
	}
	
	/**
	 * 判断view是否来自obj
	 */
	public boolean isViewFromObject(View arg0, Object arg1) {
		// A plain identity check is enough because instantiateItem returns the view itself as its
		// key.
		return arg0 == arg1;
	}
	
	/**
	 * 销毁view，即把views中position处的view从view中移除
	 */
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView(views.get(position));
	}
	
	/**
	 * 实例化object，通过position得到views中相应位置的view，并添加到ViewPager
	 */
	public Object instantiateItem(View view, int position) {
		((ViewPager) view).addView(views.get(position), 0);
		// The same view instance comes back each time, so destroyItem must have removed it from
		// the pager before it can be added again.
		return views.get(position);
	}
}
