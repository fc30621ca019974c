/*
 * Receives AbsListView scroll state changes: idle, touch scroll or fling.
 */
package com.cyvelix.api;

import android.widget.AbsListView;

public interface onScrollState {

	void onScrollStateChanged(AbsListView view, int scrollState);
}
