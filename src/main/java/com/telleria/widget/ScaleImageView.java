/*
 * Replaces ImageView measuring with a fixed ratio once both image sizes are positive; until then
 * the ImageView rules apply unchanged.
 */
package com.telleria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that keeps the aspect ratio imageWidth:imageHeight. Its height follows the width it
 * is given; with no width from the parent it takes imageWidth.
 */
public class ScaleImageView extends ImageView {
    private int imageWidth;
    private int imageHeight;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
        // Each setter asks for a new layout so the changed ratio takes effect.
        requestLayout();
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width == 0) {
            width = imageWidth;
        }
        // The height spec is ignored, and a zero width counts as no width; the product is widened
        // to long so large widths cannot overflow int, e.g. width 1080 at 640x360 gives 388800 /
        // 640 = 607.
        setMeasuredDimension(width, (int) ((long) width * imageHeight / imageWidth));
    }
}
