/*
 * Banner pager whose page views are swapped in through setDataSources. setImages must come after
 * it, because it attaches click listeners to those same views; each listener opens WebViewActivity
 * with its image's url.
 */
package com.telleria.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telleria.activity.WebViewActivity;
import com.telleria.bean.ChannelImage;

import java.util.List;

/**
 * 渠道广告栏: the pages come from setDataSources; setImages then makes page i open the url of
 * image i.
 */
public class AdPagerAdapter extends MianBannerAdapter {

	private final Context context;

	public AdPagerAdapter(Context context) {
		// Starts with no views, so getCount is 0 until setDataSources runs.
		super(null);
		this.context = context;
	}

	public void setDataSources(List<View> views) {
		this.views = views;
		notifyDataSetChanged();
	}

	public void setImages(List<ChannelImage> images) {
		// Stops at the shorter of images and pages. For example, 5 images and 3 pages wire only
		// pages 0 to 2, and an empty url leaves its page unclickable.
		for (int i = 0; i < images.size() && i < getCount(); i++) {
			final String url = images.get(i).getUrl();
			if (!TextUtils.isEmpty(url)) {
				views.get(i).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", url));
					}
				});
			}
		}
	}
}
