/*
 * WebView that draws a 3-pixel horizontal ProgressBar as its own child and keeps it at the visible
 * top while the page scrolls. The constructor adds the bar and installs a ProgressChromeClient
 * built with this view; onScrollChanged repositions the bar.
 */
package com.telleria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 进度条WebView
 *
 */
public class ProgressWebview extends WebView {
	ProgressBar progressBar;

	/**
	 * attrs is passed to super.
	 */
	public ProgressWebview(Context context, AttributeSet attrs) {
		super(context, attrs);

		// 初始化进度条，并设置样式
		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		 // AbsoluteLayout.LayoutParams fit here because WebView extends AbsoluteLayout; the bar
		 // spans the full width, is 3 pixels tall and starts at 0, 0.
		 progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 3, 0, 0));
		addView(progressBar);
		// 给WebView设置ChromeClient对象
		setWebChromeClient(new ProgressChromeClient(this));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) { // 控制进度条跟随WebView滚动
		// Children scroll with the page content, so placing the bar at the scroll offset l, t
		// keeps it pinned to the visible top-left corner.
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
		lp.x = l;
		lp.y = t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}

}
