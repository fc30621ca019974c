/*
 * Page transformer that scales and optionally fades ViewPager pages by their distance from the
 * center. Position is clamped to [-1, 1]. Scale runs from 0.8 at the edges to about 0.9 at the
 * center, and alpha from 0.5 to 0.75. Scaling is on by default and fading is off.
 */
package com.telleria.adapter.channeled;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleAlphaPageTransformer implements ViewPager.PageTransformer {
	private boolean alphaEnabled = false;
	private boolean scaleEnabled = true;

	public void setType(boolean alpha, boolean scale) {
		this.alphaEnabled = alpha;
		this.scaleEnabled = scale;
	}

	@Override
	public void transformPage(View view, float position) {
		if (position < -1)
			position = -1;
		else if (position > 1)
			position = 1;
		float absPos = 1 - Math.abs(position);
		if (scaleEnabled) {
			// This equals 1 - |position|, so position 0.5 gives 0.5 and a scale of about 0.85.
			float tempScale = position < 0 ? 1 + position : 1 - position;
			float slope = 0.099999994f;
			float scaleValue = 0.8f + tempScale * slope;
			view.setScaleX(scaleValue);
			view.setScaleY(scaleValue);

		}
		if (alphaEnabled) {
			view.setAlpha(0.5f + absPos * 0.25f);
		}
	}
}
