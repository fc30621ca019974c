/*
 * Opens the web view screen for one banner ad when its page is tapped, and passes that ad's URL
 * with flags that turn on the more button and more-page loading.
 */
package com.telleria.activity;

import android.content.Intent;
import android.view.View;

import com.telleria.bean.HomePageADBean;

import java.util.List;

class BannerItemClickListener implements View.OnClickListener{
	final MainHomeView homeView;
	/**
	 * Raw list whose entries are cast to HomePageADBean on click; index must lie inside it.
	 */
	final List adList;
	final int index;

	BannerItemClickListener(final MainHomeView homeView, final List adList, final int index) {
		this.homeView = homeView;
		this.adList = adList;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		Intent intent3 = new Intent(homeView.activity.context, WebViewActivity.class);
        intent3.putExtra("url", ((HomePageADBean)adList.get(index)).getUrl());
        intent3.putExtra("isShowMoreBtn", true);
        intent3.putExtra("isLoadMorePage", true);
        homeView.activity.startActivity(intent3);
	}

}
