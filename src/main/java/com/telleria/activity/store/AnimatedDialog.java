/*
 * Base dialog that gives subclasses two animation helpers built on the stored context: a short
 * scale-in for a view, and a rotating load animation loaded from a resource.
 */
package com.telleria.activity.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;

import com.xinyi.wjy.R;

public class AnimatedDialog extends Dialog {
	public Context context;

	public AnimatedDialog(Context context) {
		super(context);
		this.context = context;
	}

	public AnimatedDialog(Context context, int theme) {
		super(context, theme);
		// The themed constructor casts context to Activity, so it must be given an Activity or it
		// throws ClassCastException.
		setOwnerActivity((Activity) context);
		this.context = context;
	}

	protected void applyScaleAnimation(View view) {
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f,
				1.0f, 0.9f, 1.0f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(300);
		// setAnimation only queues the animation for the view's next draw, unlike startAnimation
		// below, which starts it at once.
		view.setAnimation(scaleAnimation);
	}

	protected void startRotateAnimation(View view) {
		Animation rotateAnimation = AnimationUtils.loadAnimation(context,
				R.anim.dialog_load_rotate_repeat);
		view.startAnimation(rotateAnimation);
	}
}
