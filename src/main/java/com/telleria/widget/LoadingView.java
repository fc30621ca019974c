/*
 * Animates a fixed centre ball and two side balls whose radii move between minRadius and maxRadius
 * in opposite directions. A Timer started in onAttachedToWindow ticks every 50 ms and is cancelled
 * when the view is detached. frame advances once per onDraw, not once per tick, so one
 * grow-and-shrink cycle takes 40 draws, about 2 s at one draw per tick, and extra redraws speed it
 * up.
 */
package com.telleria.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;

/**
 * 加载动画：中间一个小球，两侧小球交替放大缩小。A Timer posts a redraw every FRAME_MS while the
 * view is attached (InvalidateTimerTask -> handler -> invalidate).
 */
public class LoadingView extends View {
    private static final int FRAME_MS = 50;
    private static final int FRAMES = 20;
    /** Redraws are posted here from the timer thread. */
    Handler handler = new Handler();
    /**
     * Created anew on each attach because a cancelled Timer cannot be scheduled again.
     */
    private Timer timer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int frame;
    private int minRadius = 10;
    private int maxRadius = 20;
    private int ballOneColor = 0xFFFF5D90;
    private int ballTwoColor = 0xFF3FC1E9;
    private int centerBallColor = 0xFFFFC600;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinRadius(int minRadius) {
        this.minRadius = minRadius;
        requestLayout();
    }

    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
        requestLayout();
    }

    public void setBallOneColor(int color) {
        ballOneColor = color;
    }

    public void setBallTwoColor(int color) {
        ballTwoColor = color;
    }

    public void setCenterBallColor(int color) {
        centerBallColor = color;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        timer = new Timer();
        timer.schedule(new InvalidateTimerTask(this), 0, FRAME_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        timer.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The side balls sit 2.5 maxRadius from the centre and reach maxRadius, so they span 7
        // maxRadius, and 8 leaves a margin; with the defaults the wanted size is 160 by 40 px.
        setMeasuredDimension(resolveSize(maxRadius * 8, widthMeasureSpec), resolveSize(maxRadius * 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cycles through 0..39.
        frame = (frame + 1) % (FRAMES * 2);
        // 0..1..0 over two periods: ball one grows while ball two shrinks.
        float phase = frame < FRAMES ? frame / (float) FRAMES : (FRAMES * 2 - frame) / (float) FRAMES;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, gap = maxRadius * 2.5f;
        paint.setColor(ballOneColor);
        // With the defaults, frame 10 gives phase 0.5 and radius 15 for both side balls; at frame
        // 20 ball one has 20 and ball two 10.
        canvas.drawCircle(cx - gap, cy, minRadius + (maxRadius - minRadius) * phase, paint);
        paint.setColor(ballTwoColor);
        canvas.drawCircle(cx + gap, cy, maxRadius - (maxRadius - minRadius) * phase, paint);
        paint.setColor(centerBallColor);
        // The centre ball always keeps minRadius.
        canvas.drawCircle(cx, cy, minRadius, paint);
    }
}
