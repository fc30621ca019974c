// Stand-in for Android-PullToRefresh (com.handmark): the obfuscated name the app uses for OnRefreshListener2.
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface m<V extends View> extends PullToRefreshBase.OnRefreshListener2<V> {
}
