/*
 * The first row is a header TextView whose height follows the pull distance. Touch events are read
 * before the list handles them. A long enough pull followed by release sets the refreshing flag
 * and holds the header open until onRefreshComplete. Scroll events are passed on to two optional
 * callbacks.
 */
package com.cyvelix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.api.onScrollChange;
import com.cyvelix.api.onScrollState;

/**
 * 下拉刷新的 ListView。A header row (position 0) shows the pull state; pulling it fully into view
 * and releasing calls OnRefreshListener.onRefresh, and onRefreshComplete hides it again.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private final TextView header;
	/**
	 * Vertical padding of 15dp, kept above and below the header text.
	 */
	private final int padding;
	/**
	 * The header's natural height, measured once. A pull must reach this height to trigger a
	 * refresh.
	 */
	private final int headerHeight;
	/**
	 * The height last set by showHeader. It is read on release to decide whether to refresh.
	 */
	private int shown;
	/**
	 * The y-position where the pull started, or -1 when no pull is being tracked.
	 */
	private float startY = -1;
	/**
	 * While true, moves and releases leave the header alone.
	 */
	private boolean refreshing;
	private OnRefreshListener refreshListener;
	private onScrollChange scrollChange;
	private onScrollState scrollState;

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		padding = (int) (15 * context.getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setText("下拉刷新");
		header.setPadding(0, padding, 0, padding);
		// measure(0, 0) measures with unspecified specs, so the header gets the natural height of
		// its text plus both paddings.
		header.measure(0, 0);
		headerHeight = header.getMeasuredHeight();
		// Collapses the header to zero height before it is shown. For example, with padding 30 and
		// text 40, headerHeight is 100 and the top padding becomes -70.
		showHeader(0);
		// The header is not selectable, and it takes list position 0.
		addHeaderView(header, null, false);
		// Registers this view as its own scroll listener, so the two setters below receive the
		// scroll events.
		super.setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setOnScrollChange(onScrollChange scrollChange) {
		this.scrollChange = scrollChange;
	}

	public void setOnScrollState(onScrollState scrollState) {
		this.scrollState = scrollState;
	}

	public void onRefreshComplete() {
		refreshing = false;
		showHeader(0);
	}

	/**
	 * The top padding makes the header measure height pixels tall (a negative height measures 0).
	 */
	private void showHeader(int height) {
		shown = height;
		header.setPadding(0, height - headerHeight + padding, 0, padding);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A press only starts tracking when the header row is the first visible one.
				startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				// A drag that started further down begins tracking once the list has scrolled back
				// to the top.
				if (startY < 0 && getFirstVisiblePosition() == 0) {
					startY = ev.getY();
				}
				// The header grows at half the finger distance. For example, a 200-pixel drag
				// gives a header 100 pixels tall.
				int pull = (int) (ev.getY() - startY) / 2;
				// Upward drags, drags while refreshing and untracked drags leave the header
				// unchanged.
				if (!refreshing && startY >= 0 && pull > 0) {
					showHeader(pull);
					header.setText(pull >= headerHeight ? "松开刷新" : "下拉刷新");
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (!refreshing && startY >= 0) {
					// Without a refresh listener, a full pull only collapses the header.
					if (shown >= headerHeight && refreshListener != null) {
						refreshing = true;
						// Holds the header at its full natural height while the refresh runs.
						showHeader(headerHeight);
						header.setText("正在刷新...");
						refreshListener.onRefresh();
					} else {
						showHeader(0);
					}
				}
				// Clears tracking on every release, so the next gesture starts fresh.
				startY = -1;
				break;
		}
		// The list always handles the event too, so it keeps scrolling during a pull.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollChange != null) {
			scrollChange.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (this.scrollState != null) {
			this.scrollState.onScrollStateChanged(view, scrollState);
		}
	}
}
