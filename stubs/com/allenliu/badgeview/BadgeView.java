// Stand-in for the BadgeView library (com.allenliu): a filled circle with a count, drawn in the overlay
// of the target view's parent at the target's top-right corner. A new bind replaces the target's old badge.
package com.allenliu.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public class BadgeView extends View implements View.OnLayoutChangeListener {
	private static final Map<View, BadgeView> BOUND = new WeakHashMap<View, BadgeView>();

	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int badgeWidth, badgeHeight, count;

	public BadgeView(Context context) {
		super(context);
		circlePaint.setColor(Color.RED);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		setTextSize(10);
		setWidthAndHeight(20, 20);
	}

	private float unit(int type, int value) {
		return TypedValue.applyDimension(type, value, getResources().getDisplayMetrics());
	}

	public BadgeView setTextColor(int color) {
		textPaint.setColor(color);
		invalidate();
		return this;
	}

	/** Size in dp. */
	public BadgeView setWidthAndHeight(int width, int height) {
		badgeWidth = Math.round(unit(TypedValue.COMPLEX_UNIT_DIP, width));
		badgeHeight = Math.round(unit(TypedValue.COMPLEX_UNIT_DIP, height));
		return this;
	}

	public BadgeView setBadgeBackground(int color) {
		circlePaint.setColor(color);
		invalidate();
		return this;
	}

	/** Size in sp. */
	public BadgeView setTextSize(int size) {
		textPaint.setTextSize(unit(TypedValue.COMPLEX_UNIT_SP, size));
		invalidate();
		return this;
	}

	public BadgeView setBadgeCount(int count) {
		this.count = count;
		invalidate();
		return this;
	}

	public BadgeView bind(View target) {
		ViewGroup parent = (ViewGroup) target.getParent();
		if (parent == null) return this;
		BadgeView old = BOUND.put(target, this);
		if (old != null) {
			target.removeOnLayoutChangeListener(old);
			parent.getOverlay().remove(old);
		}
		parent.getOverlay().add(this);
		parent.setWillNotDraw(false); // a parent that skips its own draw leaves its overlay undrawn
		target.addOnLayoutChangeListener(this);
		place(target);
		return this;
	}

	private void place(View target) {
		int right = target.getRight();
		layout(right - badgeWidth, target.getTop(), right, target.getTop() + badgeHeight);
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
			int oldRight, int oldBottom) {
		place(v);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (count <= 0) return;
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		canvas.drawCircle(cx, cy, Math.min(cx, cy), circlePaint);
		canvas.drawText(String.valueOf(count), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
	}
}
