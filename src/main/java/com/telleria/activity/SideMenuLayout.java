/*
 * Stacks three children: the content, a click-absorbing overlay, and a menu parked just off the
 * left edge. It slides the menu in or out by animating its translationX over 200 ms. A rightward
 * fling seen by SideMenuGestureListener opens the menu, and a touch-down to the right of the open
 * menu closes it. menuOpen changes as soon as an animation starts, not when it ends, and the
 * optional animator listeners are supplied by SideMenuActivity.
 */
package com.telleria.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class SideMenuLayout extends ViewGroup {
	private View content;
	private ImageView overlay;
	View menu;
	boolean menuOpen = false;
	private Animator.AnimatorListener menuOpenListener = null;
	private Animator.AnimatorListener menuCloseListener = null;
	private GestureDetector.SimpleOnGestureListener gestureListener = new SideMenuGestureListener(this);
	GestureDetector gestureDetector;

	public SideMenuLayout(Context context) {
		super(context);
		gestureDetector = new GestureDetector(context, gestureListener);
	}

	/**
	 * Must run before openMenu or closeMenu, which use menu and overlay. The children go in at
	 * indexes 0, 1 and 2, so the menu draws above the overlay and the overlay above the content.
	 */
	public void addContentAndMenu(View c, View m) {
		content = c;
		addView(content, 0);

		overlay = new ImageView(getContext());
		overlay.setScaleType(ImageView.ScaleType.FIT_XY);
		// Giving the overlay a click listener makes it clickable, so taps made while the menu is
		// open stop at it instead of reaching the content.
		overlay.setOnClickListener(new TouchSwallowClickListener(this));
		overlay.setVisibility(GONE);
		overlay.setBackgroundColor(0);
		addView(overlay, 1);

		menu = m;
		menu.setDrawingCacheEnabled(false);
		addView(menu, 2);
	}

	public void closeMenu() {
	    // Animates from the current translation back to 0, which returns the menu to its parked
	    // position left of the screen.
	    ObjectAnimator a = ObjectAnimator.ofFloat(menu, "translationX", menu.getTranslationX(), 0);
        if (menuCloseListener != null) {
            a.addListener(menuCloseListener);
        }
        a.setDuration(200);
        a.start();
        menuOpen = false;
        overlay.setVisibility(GONE);
    }

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean rss;

		// x is relative to this layout, and the open menu covers 0 up to its measured width, so a
		// touch-down beyond that closes the menu and the event is consumed.
		if (menuOpen && ev.getAction() == MotionEvent.ACTION_DOWN && ev.getX() > menu.getMeasuredWidth()) {
			closeMenu();
			rss = true;
		} else {
			rss = super.dispatchTouchEvent(ev);
		}

		return rss;
	}

	public boolean isMenuOpen() {
		return menuOpen;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// onFling always returns true, so once the detector recognises a fling, the gesture is
		// taken from the children.
		return gestureDetector.onTouchEvent(event);
	}

	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (content != null) {
			content.layout(left, top, right, bottom);
		}

		if (overlay != null) {
			overlay.layout(left, top, right, bottom);
		}

		if (menu != null) {
			// the menu sits just left of the visible area until translated in
			menu.layout(left - menu.getMeasuredWidth(), top, left, bottom);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		if (content != null) {
			content.measure(widthMeasureSpec, heightMeasureSpec);
		}

		if (overlay != null) {
			overlay.measure(widthMeasureSpec, heightMeasureSpec);
		}

		// The menu is measured at exactly 80% of the width; for example, a 1080 px wide layout
		// gives a menu of 864 px.
		widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * 0.8), MeasureSpec.EXACTLY);

		if (menu != null) {
			menu.measure(widthMeasureSpec, heightMeasureSpec);
		}

		setMeasuredDimension(width, height);
	}

	public void openMenu() {
        // Translating by the measured width moves the menu from x = -width to x = 0, fully on
        // screen.
        ObjectAnimator a = ObjectAnimator.ofFloat(menu, "translationX", menu.getTranslationX(), menu.getMeasuredWidth());
        a.setDuration(200);
        if (menuOpenListener != null) {
            a.addListener(menuOpenListener);
        }
        a.start();
        menuOpen = true;
        overlay.setVisibility(VISIBLE);
    }

	public void setMenuCloseListener(Animator.AnimatorListener listener) {
		menuCloseListener = listener;
	}

	public void setMenuOpenListener(Animator.AnimatorListener listener) {
		menuOpenListener = listener;
	}
}
