/*
 * Plays a GIF file in a loop through Movie: onMeasure sizes the view to the movie within the given
 * specs, and each onDraw picks the frame from the time since the first draw and calls invalidate,
 * so drawing repeats while the view is shown.
 */
package com.zaldarix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 循环播放一个 GIF 文件
 */
public class GifView extends View {
	private Movie movie;
	private long start;

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMoviePath(String path) {
		movie = path == null ? null : Movie.decodeFile(path);
		// Zero means not started, so the next draw restarts from the first frame.
		start = 0;
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (movie == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (start == 0) {
			start = now;
		}
		// A movie with no duration loops over 1000 ms; with 800 ms and 2500 ms elapsed the frame
		// time is 2500 % 800 = 100.
		int duration = movie.duration() > 0 ? movie.duration() : 1000;
		movie.setTime((int) ((now - start) % duration));
		movie.draw(canvas, 0, 0);
		invalidate();
	}
}
