/*
 * Evaluator that moves a view horizontally between startX and endX. It ignores the animator's own
 * points and keeps y at the view's current position.
 */
package com.telleria.activity.store;

import android.animation.TypeEvaluator;
import android.graphics.PointF;
import android.view.View;

class PointEvaluator implements TypeEvaluator<PointF> {

	final OriginalDetailActivity activity;

	private final View view;

	private final float startX;
	private final float endX;

	public PointEvaluator(OriginalDetailActivity activity, View view, float startX, float endX) {
		this.activity = activity;
		this.view = view;
		this.startX = startX;
		this.endX = endX;
	}

	@Override
	public PointF evaluate(float fraction, PointF startPoint, PointF endPoint) {
		PointF point = new PointF();
		// Direction 2 moves left from startX by the gap, and any other direction moves right. With
		// startX 100, endX 300 and fraction 0.5, direction 2 gives 0 and others give 200.
		if (activity.scrollView.getDirection() == 2) {
			point.x = startX - Math.abs(startX - endX) * fraction;
		} else {
			point.x = Math.abs(startX - endX) * fraction + startX;
		}
		point.y = view.getY();
		return point;
	}
}
