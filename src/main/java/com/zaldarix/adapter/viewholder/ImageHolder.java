package com.zaldarix.adapter.viewholder;

import android.widget.ProgressBar;

import com.zaldarix.view.CircleImageView;
import com.zaldarix.view.MaskImage;

/**
 * Views of an image row, stored as the row view's tag for reuse.
 */
public class ImageHolder {

	/**
	 * Set only for sent (right) rows.
	 */
	public ProgressBar progressBar;

	public MaskImage maskImage;

	public CircleImageView imageView;
}
