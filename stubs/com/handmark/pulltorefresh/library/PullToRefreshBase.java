// Stand-in for Android-PullToRefresh (com.handmark): a vertical LinearLayout hosting the refreshable view
// between a header and a footer label; pulling down at the top / up at the end calls the listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * The library's Mode also has MANUAL_REFRESH_ONLY, which this stub leaves out.
	 */
	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		public boolean showHeaderLoadingLayout() {
			return this == PULL_FROM_START || this == BOTH;
		}

		public boolean showFooterLoadingLayout() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private final TextView header, footer;
	/** Labels as {pull, release, refreshing}; index 0 is the header, 1 the footer. */
	private final CharSequence[][] labels = { { "下拉刷新", "松开刷新", "正在刷新..." },
			{ "上拉加载更多", "松开加载", "正在加载..." } };
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> listener;
	private boolean refreshing;
	private final int slop, releaseDistance;
	private float downY;
	/** 1 while pulling down at the start, -1 while pulling up at the end, 0 otherwise. */
	private int pull;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
		releaseDistance = slop * 3;
		header = label(context);
		refreshableView = createRefreshableView(context, attrs);
		// The wrapper already applied the XML's id, visibility, padding and background; undo them on the inner view.
		refreshableView.setId(android.R.id.list);
		refreshableView.setVisibility(VISIBLE);
		refreshableView.setPadding(0, 0, 0, 0);
		refreshableView.setBackground(null);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		footer = label(context);
	}

	private TextView label(Context context) {
		TextView view = new TextView(context);
		view.setGravity(android.view.Gravity.CENTER);
		int pad = slop * 2;
		view.setPadding(0, pad, 0, pad);
		view.setVisibility(GONE);
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return view;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final Mode getMode() {
		return mode;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	/** Refreshes from the start as a completed pull-down would. */
	public final void setRefreshing() {
		if (!refreshing) {
			startRefresh(true);
		}
	}

	public final void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
		return new ILoadingLayout() {
			public void setPullLabel(CharSequence label) {
				set(0, label);
			}

			public void setReleaseLabel(CharSequence label) {
				set(1, label);
			}

			public void setRefreshingLabel(CharSequence label) {
				set(2, label);
			}

			private void set(int index, CharSequence label) {
				if (includeStart) labels[0][index] = label;
				if (includeEnd) labels[1][index] = label;
			}
		};
	}

	private void startRefresh(boolean start) {
		refreshing = true;
		showLabel(start ? 1 : -1, 2);
		if (listener != null) {
			if (start) {
				listener.onPullDownToRefresh(this);
			} else {
				listener.onPullUpToRefresh(this);
			}
		}
	}

	private void showLabel(int direction, int index) {
		TextView view = direction > 0 ? header : footer;
		view.setText(labels[direction > 0 ? 0 : 1][index]);
		view.setVisibility(VISIBLE);
	}

	private int pullDirection(float dy) {
		if (refreshing || Math.abs(dy) < slop) return 0;
		if (dy > 0 && mode.showHeaderLoadingLayout() && isReadyForPullStart()) return 1;
		if (dy < 0 && mode.showFooterLoadingLayout() && isReadyForPullEnd()) return -1;
		return 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			pull = 0;
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && pull == 0) {
			pull = pullDirection(event.getY() - downY);
		}
		return pull != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dy = event.getY() - downY;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			pull = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (pull == 0) pull = pullDirection(dy);
			// Only the label text changes while pulling; the library also scrolls the header in as
			// the finger moves, and this stub does not move the content.
			if (pull != 0) showLabel(pull, Math.abs(dy) >= releaseDistance ? 1 : 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pull != 0 && !refreshing) {
				if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= releaseDistance
						&& pull * dy > 0) {
					startRefresh(pull > 0);
				} else {
					onRefreshComplete();
				}
			}
			pull = 0;
			break;
		}
		return true;
	}
}
