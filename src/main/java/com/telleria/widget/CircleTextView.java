/*
 * Keeps a colour in circleColor and paints it as a circle under the text in onDraw, instead of
 * letting the view fill a rectangle.
 */
package com.telleria.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView on a filled circle: setBackgroundColor sets the circle's color instead of a rectangle.
 * setBackgroundResource shows the drawable and drops the circle.
 */
public class CircleTextView extends TextView {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Zero means no circle, so setBackgroundColor(0), fully transparent, also draws nothing.
     */
    private int circleColor;

    public CircleTextView(Context context) {
        super(context);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBackgroundColor(int color) {
        circleColor = color;
        // Drops any earlier drawable background so only the circle shows behind the text.
        super.setBackgroundResource(0);
        invalidate();
    }

    @Override
    public void setBackgroundResource(int resid) {
        circleColor = 0;
        super.setBackgroundResource(resid);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circleColor != 0) {
            circlePaint.setColor(circleColor);
            // Half the shorter side as radius: a 120 by 80 view gets radius 40, touching the top
            // and bottom edges.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, circlePaint);
        }
        super.onDraw(canvas);
    }
}
