package com.telleria.anim;

import com.telleria.animation.BounceScaleAnimation;

/**
 * Makes a view appear by growing it from nothing with a slight overshoot (see
 * BounceScaleAnimation).
 */
public class AppearAnimation extends BounceScaleAnimation {
}
