/*
 * Keeps a map row's image and head image for row reuse.
 */
package com.zaldarix.adapter.viewholder;

import android.widget.ImageView;

import com.zaldarix.view.CircleImageView;

public class MapHolder {

	/**
	 * 显示图片的View
	 */
	public ImageView mapImage;
	
	public CircleImageView headImg;
}
