/*
 * Draws 2 px white dividers over a horizontal ProgressBar, splitting it into equal segments whose
 * count setLv sets; progress runs from 0 to 100.
 */
package com.telleria.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 团队等级进度条：水平进度条，按等级画出分段线。setLv gives the levels: the bar spans all
 * maxLevel levels, or only the ones above myLevel when secMaxLevel is set.
 */
public class HorizontalProgressBar extends ProgressBar {
    private final Paint dividerPaint = new Paint();
    private int segments;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        dividerPaint.setColor(0xFFFFFFFF);
    }

    public void setLv(boolean secMaxLevel, int maxLevel, int myLevel) {
        // With maxLevel 5 and myLevel 2 this gives 3 segments when secMaxLevel is set, 5 when it
        // is not.
        segments = secMaxLevel ? maxLevel - myLevel : maxLevel;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // segments minus one dividers at the inner boundaries, so 0 or 1 segments draw none; 4
        // segments on a 400 px bar put lines at 100, 200 and 300.
        for (int i = 1; i < segments; i++) {
            float x = getWidth() * i / (float) segments;
            canvas.drawRect(x - 1, 0, x + 1, getHeight(), dividerPaint);
        }
    }
}
