/*
 * Drives the ImageView through drawMatrix, which is baseMatrix (the drawable fit-centred in the
 * view) followed by suppMatrix (the user's drags and zooms). Touches reach the tap detector first,
 * then the drag and scale detector, whose callbacks change suppMatrix and call apply. update needs
 * a laid-out view; until then fitted stays false and each touch retries it.
 */
package com.zaldarix.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 让 ImageView 支持拖动、双指缩放(1 到 4 倍)，双击复原，单击回调 {@link OnPhotoTapListener}
 */
public class PhotoViewAttacher implements View.OnTouchListener, EclairGestureDetector.OnGestureListener {
	private static final float MAX_SCALE = 4f;
	private final ImageView imageView;
	private final FroyoGestureDetector scaleDragDetector;
	private final GestureDetector tapDetector;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private OnPhotoTapListener photoTapListener;
	private boolean fitted;

	public interface OnPhotoTapListener {
		/**
		 * x、y 为点击处在图片中的相对位置(0 到 1)
		 */
		void onPhotoTap(View view, float x, float y);
	}

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		// The MATRIX scale type is needed for setImageMatrix to take effect.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		scaleDragDetector = new FroyoGestureDetector(imageView.getContext());
		scaleDragDetector.setOnGestureListener(this);
		tapDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				RectF rect = displayRect();
				if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
					photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
							(e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				suppMatrix.reset();
				apply();
				return true;
			}
		});
		update();
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		photoTapListener = listener;
	}

	/**
	 * 图片或控件大小改变后调用：重新居中适配并复原缩放
	 */
	public void update() {
		Drawable d = imageView.getDrawable();
		int vw = imageView.getWidth(), vh = imageView.getHeight();
		baseMatrix.reset();
		fitted = false;
		// Before layout the width and height are 0, so the base stays identity and fitted stays
		// false.
		if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			fitted = true;
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
		}
		suppMatrix.reset();
		apply();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!fitted) {
			update();
		}
		tapDetector.onTouchEvent(event);
		return scaleDragDetector.onTouchEvent(event);
	}

	@Override
	public void onDrag(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		apply();
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		float[] values = new float[9];
		suppMatrix.getValues(values);
		// With no rotation, MSCALE_X is the current zoom. A step that would leave the 1 to 4 range
		// is dropped whole: 3 × 1.5 = 4.5 is ignored, not clamped to 4.
		float scale = values[Matrix.MSCALE_X] * scaleFactor;
		if (scale >= 1f && scale <= MAX_SCALE) {
			suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
			apply();
		}
	}

	private RectF displayRect() {
		Drawable d = imageView.getDrawable();
		if (d == null) {
			return null;
		}
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		// Maps the drawable's bounds into view coordinates using the last applied matrix.
		drawMatrix.mapRect(rect);
		return rect;
	}

	private void apply() {
		drawMatrix.set(baseMatrix);
		// postConcat applies suppMatrix after the fit, so drag deltas move the image in view
		// pixels.
		drawMatrix.postConcat(suppMatrix);
		imageView.setImageMatrix(drawMatrix);
	}
}
