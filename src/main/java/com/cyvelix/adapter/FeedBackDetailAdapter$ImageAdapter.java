package com.cyvelix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyvelix.model.Attachment;
import com.cyvelix.utils.ResourceIDFinder;
import com.cyvelix.utils.Utils;

import java.util.List;

/**
 * 回复中的附件格：图片显示缩略图，其他文件显示附件图标。
 */
class FeedBackDetailAdapter$ImageAdapter extends BaseAdapter {

	private final FeedBackDetailAdapter adapter;

	private List<Attachment> list;

	private Context context;

	public FeedBackDetailAdapter$ImageAdapter(FeedBackDetailAdapter adapter, List<Attachment> list, Context context) {
		this.adapter = adapter;
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Attachment getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(ResourceIDFinder.getResLayoutID("item_imageview"), parent, false);
		}
		ImageView imageView = (ImageView) convertView.findViewById(ResourceIDFinder.getResIdID("item_imageview"));
		Attachment attachment = getItem(position);
		String url = attachment.getContent_url();
		if (Utils.isImage(Utils.getFileType(attachment.getName()))) {
			// A reply still being sent holds local paths.
			adapter.imageLoader.displayImage(url.startsWith("http") ? url : "file://" + url, imageView);
		} else {
			adapter.imageLoader.cancelDisplayTask(imageView);
			imageView.setImageResource(ResourceIDFinder.getResDrawableID("icon_annex"));
		}
		return convertView;
	}
}
