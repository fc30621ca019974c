// Stand-in for Android-PullToRefresh (com.handmark): pull-to-refresh around a ListView, with the fork's
// setHasMoreData flag (false stops pull-up loading).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {
	private boolean noMoreData;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView list = new ListView(context, attrs);
		// The library's pull header is the list's first (header) row, so item positions start at 1.
		list.addHeaderView(new View(context), null, false);
		return list;
	}

	public void setHasMoreData(boolean hasMoreData) {
		noMoreData = !hasMoreData;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return !noMoreData && super.isReadyForPullEnd();
	}
}
