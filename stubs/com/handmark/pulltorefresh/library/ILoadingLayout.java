// Stand-in for Android-PullToRefresh (com.handmark): the label setters of the loading indicators.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
	void setPullLabel(CharSequence label);

	void setReleaseLabel(CharSequence label);

	void setRefreshingLabel(CharSequence label);
}
