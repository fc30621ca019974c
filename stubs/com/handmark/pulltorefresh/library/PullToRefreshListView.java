// Stand-in for Android-PullToRefresh (com.handmark): pull-to-refresh around a ListView, with the fork's
// setHasMoreData flag (false stops pull-up loading).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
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
		return new ListView(context, attrs);
	}

	public void setHasMoreData(boolean hasMoreData) {
		noMoreData = !hasMoreData;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return !noMoreData && super.isReadyForPullEnd();
	}
}
