/*
 * Callback that receives a MyPulltoRefreshScrollView's new and old scroll offsets.
 */
package com.telleria.widget;

public interface OnScrollChangedListener {
    void onScrollChanged(MyPulltoRefreshScrollView who, int l, int t, int oldl,
                         int oldt);
}
