/*
 * Turns touch events into onDrag deltas by following one pointer. isScaling returns false here,
 * and this class never calls onScale. Every event returns true, so the view keeps receiving the
 * gesture.
 */
package com.zaldarix.photoview;

import android.content.Context;
import android.view.MotionEvent;

/**
 * 单指拖动的识别；子类 FroyoGestureDetector 加上双指缩放
 */
public class EclairGestureDetector {

	public interface OnGestureListener {
		void onDrag(float dx, float dy);

		void onScale(float scaleFactor, float focusX, float focusY);
	}

	protected OnGestureListener mListener;
	private float lastX, lastY;
	private int activePointerId = -1;

	public EclairGestureDetector(Context context) {
	}

	public void setOnGestureListener(OnGestureListener listener) {
		mListener = listener;
	}

	public boolean isScaling() {
		return false;
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				activePointerId = event.getPointerId(0);
				lastX = event.getX();
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// findPointerIndex gives -1 when the tracked pointer is absent, for example after
				// a cancel or when no ACTION_DOWN was seen; the move is then skipped.
				int index = event.findPointerIndex(activePointerId);
				if (index < 0) {
					break;
				}
				float x = event.getX(index), y = event.getY(index);
				if (!isScaling() && mListener != null) {
					mListener.onDrag(x - lastX, y - lastY);
				}
				lastX = x;
				lastY = y;
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// 抬起的是正在跟踪的手指时，改为跟踪另一个手指
				int up = event.getActionIndex();
				if (event.getPointerId(up) == activePointerId) {
					// Index 1 takes over when index 0 lifts; otherwise index 0 does. Resetting
					// lastX and lastY stops the next move from jumping.
					int other = up == 0 ? 1 : 0;
					activePointerId = event.getPointerId(other);
					lastX = event.getX(other);
					lastY = event.getY(other);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				activePointerId = -1;
				break;
		}
		return true;
	}
}
