/*
 * Pages through the image URLs from the intent, one ImageDetailFragment per page, and keeps an
 * "n/total" text in step with the selected page.
 */
package com.valvavia.cyvelix;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.TextView;

import com.cyvelix.fragment.ImageDetailFragment;
import com.cyvelix.utils.ResourceIDFinder;

import java.util.List;

/**
 * 附件图片浏览：extra "image_urls" 是全部图片地址，"image_index" 是先显示的那张。
 */
public class ImageActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ResourceIDFinder.init(this);
		setContentView(ResourceIDFinder.getResLayoutID("image_detail_pager"));
		final List<String> urls = getIntent().getStringArrayListExtra("image_urls");
		final ViewPager pager = (ViewPager) findViewById(ResourceIDFinder.getResIdID("pager"));
		final TextView indicator = (TextView) findViewById(ResourceIDFinder.getResIdID("indicator"));
		// The state adapter destroys off-screen fragments and keeps only their saved state, so
		// long image lists do not keep every fragment alive.
		pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return ImageDetailFragment.newInstance(urls.get(position));
			}

			@Override
			public int getCount() {
				return urls.size();
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Positions are 0-based, the shown number 1-based.
				indicator.setText((position + 1) + "/" + urls.size());
			}
		});
		// A negative index is clamped to 0.
		int index = Math.max(getIntent().getIntExtra("image_index", 0), 0);
		pager.setCurrentItem(index);
		// Set directly because a pager that stays on page 0 reports no selection; index 2 of 5
		// shows 3/5.
		indicator.setText((index + 1) + "/" + urls.size());
	}
}
