/*
 * Paints a pink-red oval filling the whole view, then white centred text on top of it.
 */
package com.telleria.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 椭圆形提示角标（红底白字）
 */
public class EllipseTips extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public EllipseTips(Context context) {
        this(context, null);
    }

    public EllipseTips(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF5D90);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval spans the full bounds, so a square view gives a circle and a wider one an
        // ellipse; it is drawn before super.onDraw so the text lands above it.
        oval.set(0, 0, getWidth(), getHeight());
        canvas.drawOval(oval, paint);
        super.onDraw(canvas);
    }
}
