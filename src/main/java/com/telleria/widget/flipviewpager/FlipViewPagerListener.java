package com.telleria.widget.flipviewpager;

/**
 * Told when the user pulls on past the last page of a FlipViewPager.
 */
public interface FlipViewPagerListener {
    void flipOver();
}
