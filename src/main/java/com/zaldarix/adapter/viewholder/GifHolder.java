/*
 * Keeps a gif row's animated view and head image for row reuse.
 */
package com.zaldarix.adapter.viewholder;

import com.zaldarix.view.CircleImageView;
import com.zaldarix.view.GifView;

public class GifHolder {

	/**
	 * 显示Gif的View
	 */
	public GifView gifView;
	/**
	 * 显示头像的View
	 */
	public CircleImageView imageView;
}
