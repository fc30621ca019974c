/*
 * Lists service providers page by page from SnsObserver's list event, showing each provider's
 * logo, name and introduction in a row.
 */
package com.telleria.fragment;

import android.os.Bundle;

import com.telleria.adapter.CommonAdapter;
import com.telleria.adapter.RowAdapter;
import com.telleria.adapter.ViewHolder;
import com.telleria.bean.Observer;
import com.telleria.bean.SNSClassityBean;
import com.telleria.bean.SNSDetailBean;
import com.telleria.bean.SnsObserver;
import com.telleria.common.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态商品: the service providers, page by page. The list request takes only a page, so every
 * category shows the same providers.
 */
public class SnsGoodsFragment extends ObserverListFragment<SNSDetailBean> {

	final SNSClassityBean category;

	public SnsGoodsFragment(SNSClassityBean category) {
		this.category = category;
	}

	@Override
	Observer observer() {
		return SnsObserver.getInstance();
	}

	@Override
	String event() {
		// Every category tab registers for this one event, so each open tab receives every list
		// reply.
		return SnsObserver.ASK_FOR_LIST_EVENT;
	}

	@Override
	void request(int page) {
		SnsObserver.getInstance().askForSNSFragmentList(page);
	}

	@SuppressWarnings("unchecked")
	@Override
	List<SNSDetailBean> result(Object[] params) {
		// Code 0 may come without a list (empty reply).
		if (((Bundle) params[0]).getInt("code") != 0) {
			// Null makes ObserverListFragment.run treat the load as failed: it steps pageIndex
			// back and shows the failure layout.
			return null;
		}
		// An empty list still counts as success: on page 1 it clears the rows, on a later page it
		// adds none.
		return params[1] != null ? (List<SNSDetailBean>) params[1] : new ArrayList<SNSDetailBean>();
	}

	@Override
	CommonAdapter<SNSDetailBean> createAdapter() {
		return new RowAdapter<SNSDetailBean>(context, items) {
			@Override
			public void convert(ViewHolder holder, SNSDetailBean item, int position) {
				// The logo path goes after the image base address; no fourth text is given.
				bindRow(holder, AppConfig.getImageUrl() + item.getLogo(), item.getName(),
						item.getIntroduction(), null);
			}
		};
	}
}
