/*
 * Scales a view up from nothing around its centre with a small overshoot, using a sine curve of
 * the animation's progress in place of a linear one.
 */
package com.telleria.animation;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class BounceScaleAnimation extends Animation {

	private int pivotX;

	private int pivotY;

	/**
	 * Computes sin(p·11π/16)·1.2: p=0 gives 0, the peak of 1.2 is at p≈0.73, and p=1 gives
	 * sin(11π/16)·1.2≈0.998, so the view settles near full size.
	 */
	private float scaleFactor(float percent) {
		double temp = percent * 11 * Math.PI / 16;
		float scaleFactor = (float) (Math.sin(temp) * 1.2);
		return scaleFactor;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		Matrix matrix = t.getMatrix();
		float scaleFactor = scaleFactor(interpolatedTime);
		// Halving the stored width and height puts the pivot at the view's centre, using integer
		// division.
		matrix.setScale(scaleFactor, scaleFactor, pivotX / 2, pivotY / 2);
		super.applyTransformation(interpolatedTime, t);
	}


	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// Width and height are kept whole here and halved when applied.
		this.pivotX = width;
		this.pivotY = height;
	}

}
