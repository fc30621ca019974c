/*
 * Update listener that applies only the x of each animated point to the target view. The animated
 * value must be a PointF, as PointEvaluator produces, or the cast fails.
 */
package com.telleria.activity.store;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

class PointXUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final OriginalDetailActivity activity;

	final View target;

	PointXUpdateListener(OriginalDetailActivity activity, View target) {
		this.activity = activity;
		this.target = target;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		PointF pointFCurrent = (PointF) animation.getAnimatedValue();
		target.setX(pointFCurrent.x);
	}

}
