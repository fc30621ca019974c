/*
 * Receives list scroll positions: first visible row, visible count, total rows.
 */
package com.cyvelix.api;

import android.widget.AbsListView;

public interface onScrollChange {

	void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
