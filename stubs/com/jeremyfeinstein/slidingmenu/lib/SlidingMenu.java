// Stand-in for the SlidingMenu library (com.jeremyfeinstein): holds the menu ("behind") view under the
// content ("above") view; showing the menu slides the content aside, a horizontal swipe or toggle() switches.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private final FrameLayout behind, above;
	private final int slop;
	private int mode = LEFT, behindOffset;
	private boolean touchFullscreen, menuShowing, swiped;
	private float downX, downY;

	public SlidingMenu(Context context) {
		super(context);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
		behind = new FrameLayout(context);
		behind.setVisibility(INVISIBLE);
		above = new FrameLayout(context);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setContent(int layoutResId) {
		above.removeAllViews();
		inflate(getContext(), layoutResId, above);
	}

	public void setMenu(int layoutResId) {
		behind.removeAllViews();
		inflate(getContext(), layoutResId, behind);
	}

	public void setMode(int mode) {
		this.mode = mode;
		layoutBehind();
	}

	public void setFadeDegree(float degree) {
		// No fade: the menu is shown at full opacity.
	}

	public void setTouchModeAbove(int touchMode) {
		touchFullscreen = touchMode == TOUCHMODE_FULLSCREEN;
	}

	public void setShadowWidthRes(int dimenResId) {
		// No shadow is drawn.
	}

	public void setShadowDrawable(int drawableResId) {
		// No shadow is drawn.
	}

	public void setBehindOffsetRes(int dimenResId) {
		behindOffset = getResources().getDimensionPixelSize(dimenResId);
		layoutBehind();
	}

	private void layoutBehind() {
		LayoutParams lp = (LayoutParams) behind.getLayoutParams();
		lp.leftMargin = mode == RIGHT ? behindOffset : 0;
		lp.rightMargin = mode == RIGHT ? 0 : behindOffset;
		behind.setLayoutParams(lp);
	}

	public void toggle() {
		show(!menuShowing);
	}

	/**
	 * The menu switches at once in this stub; the library's toggle slides the content aside with
	 * an animation.
	 */
	private void show(boolean menu) {
		menuShowing = menu;
		behind.setVisibility(menu ? VISIBLE : INVISIBLE);
		int shift = Math.max(getWidth() - behindOffset, 0);
		above.setTranslationX(menu ? (mode == RIGHT ? -shift : shift) : 0);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		show(menuShowing);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return track(event);
	}

	private boolean track(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			swiped = false;
			// While the menu is open, a touch on the visible strip of content closes it.
			return menuShowing && isOnContent(event.getX());
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - downX;
			// Only the fullscreen touch mode lets a swipe open the menu here. The library's
			// default margin mode also opens it with a swipe that starts at the screen edge.
			if ((touchFullscreen || menuShowing) && Math.abs(dx) > slop * 2
					&& Math.abs(dx) > Math.abs(event.getY() - downY) * 2) {
				boolean open = mode == RIGHT ? dx < 0 : dx > 0;
				if (open != menuShowing) {
					show(open);
					swiped = true;
				}
			}
			return swiped;
		}
		return false;
	}

	private boolean isOnContent(float x) {
		float left = above.getTranslationX();
		return x >= left && x < left + above.getWidth();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_UP && !swiped && menuShowing
				&& isOnContent(event.getX())) {
			show(false);
		} else {
			track(event);
		}
		return true;
	}
}
