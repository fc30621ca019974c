/*
 * Slides a view in from one of four sides with a bounce, fading it from transparent to opaque over
 * the run. computeOffset maps progress to a distance from the resting place, and
 * applyTransformation turns it into an x or y translation whose sign depends on direction (0 left,
 * 1 right, 2 top, 3 bottom). Offsets and direction are set through the setters before the
 * animation starts.
 */
package com.telleria.animation;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class SlideAnimation extends Animation{
    private int slideInMaxOffset = 800;
    private int backMaxOffset = 100;
    private long inDuration = 0;
    private long outDuration = 0;
    private int direction = 0;
    
    private float computeOffset(float percent){
        // For the first two thirds the distance falls by cosine from slideInMaxOffset to 0: with
        // 800, p=0 gives 800, p=1/3 gives about 566 and p→2/3 gives 0.
        if(percent < 0.66666667f){
            double angle = 2*Math.PI*percent/(2.0f/3.0f)/4;
            return (float) Math.cos(angle)*slideInMaxOffset;
        }else if(percent >= 0.66666667f && percent < 0.8333334f){
            double angle = 2*Math.PI*(percent-2.0f/3.0f)/0.1666666567325592/2;
            return -(float) Math.sin(angle)*backMaxOffset;
        }else{
            // In the last sixth it swings back by up to half of backMaxOffset, reaching 50 at
            // p≈0.917 and 0 at p=1.
            double angle = 2*Math.PI*(percent-2.0f/3.0f-0.16666666f)/0.1666666567325592/2;
            return (float) Math.sin(angle)*backMaxOffset/2;
        }
    }
    
    
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        // Opacity follows interpolated time, so the view fades in while it slides.
        t.setAlpha(interpolatedTime);
        switch(direction){
            case 0: // slide in from the left
                matrix.setTranslate(-computeOffset(interpolatedTime), 0);
                break;
            case 1: // slide in from the right
                matrix.setTranslate(computeOffset(interpolatedTime), 0);
                break;
            case 2: // slide in from the top
                matrix.setTranslate(0, -computeOffset(interpolatedTime));
                break;
            case 3: // slide in from the bottom
                matrix.setTranslate(0, computeOffset(interpolatedTime));
                break;
        }
        super.applyTransformation(interpolatedTime, t);
    }

    public int getBackMaxOffset() {
        return backMaxOffset;
    }

    public int getDirection() {
        return direction;
    }

    public int getSlideInMaxOffset() {
        return slideInMaxOffset;
    }

    public void setBackMaxOffset(int backMaxOffset) {
        this.backMaxOffset = backMaxOffset;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }
    @Override
    public void setDuration(long durationMillis) {
        super.setDuration(durationMillis);
        // Splits the duration two thirds and one third, e.g. 1200 ms gives inDuration 800 and
        // outDuration 400.
        inDuration = (long) (durationMillis*(2.0f/3.0f));
        outDuration = durationMillis - inDuration;
    }
    public void setSlideInMaxOffset(int slideInMaxOffset) {
        this.slideInMaxOffset = slideInMaxOffset;
    }

}
