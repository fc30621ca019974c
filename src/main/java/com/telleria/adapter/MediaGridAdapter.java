/*
 * Shows each Media as a simple row holding only its title. The null image hides the picture, and
 * the two null text lines stay blank.
 */
package com.telleria.adapter;

import android.content.Context;

import com.telleria.bean.Media;

import java.util.List;

/**
 * The lessons of a course, by title.
 */
public class MediaGridAdapter extends RowAdapter<Media> {

	public MediaGridAdapter(List<Media> medias, Context context) {
		super(context, medias);
	}

	@Override
	public void convert(ViewHolder holder, Media item, int position) {
		bindRow(holder, null, item.getTitle(), null, null);
	}
}
