/*
 * Fills the attachment cells of one reply and shares FeedBackDetailAdapter's imageLoader. Image
 * attachments load a picture from content_url. Every other attachment gets the icon_annex
 * drawable.
 */
package com.cyvelix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvelix.model.Attachment;
import com.cyvelix.utils.ResourceIDFinder;
import com.cyvelix.utils.Utils;

import java.util.List;

/**
 * 回复中的附件格：图片显示缩略图，其他文件显示附件图标。
 */
class FeedBackDetailAdapter$ImageAdapter extends ListBaseAdapter<Attachment> {

	private final FeedBackDetailAdapter adapter;

	public FeedBackDetailAdapter$ImageAdapter(FeedBackDetailAdapter adapter, List<Attachment> list, Context context) {
		super(list, context);
		this.adapter = adapter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(convertView, parent, "item_imageview");
		ImageView imageView = (ImageView) find(convertView, "item_imageview");
		Attachment attachment = getItem(position);
		String url = attachment.getContent_url();
		if (Utils.isImage(Utils.getFileType(attachment.getName()))) {
			// A reply still being sent holds local paths.
			adapter.imageLoader.displayImage(url.startsWith("http") ? url : "file://" + url, imageView);
		} else {
			// A recycled cell may still have a load pending for an earlier image attachment.
			// Cancelling it stops that picture from later replacing the icon.
			adapter.imageLoader.cancelDisplayTask(imageView);
			imageView.setImageResource(ResourceIDFinder.getResDrawableID("icon_annex"));
		}
		return convertView;
	}
}
