package com.telleria.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.telleria.util.BitmapManager;
import com.xinyi.wjy.R;

import java.util.List;

/**
 * CommonAdapter over R.layout.item_simple_row: an image, a title and two lines of text.
 */
public abstract class RowAdapter<T> extends CommonAdapter<T> {

	public RowAdapter(Context context, List<T> datas) {
		super(context, datas, R.layout.item_simple_row);
	}

	/** A null image url hides the image; null texts leave their line empty. */
	protected void bindRow(ViewHolder holder, String image, CharSequence title,
			CharSequence desc, CharSequence extra) {
		ImageView imageView = holder.getView(R.id.item_img);
		imageView.setVisibility(image == null ? View.GONE : View.VISIBLE);
		if (image != null) {
			BitmapManager.getBitmapUtils(mContext).display(imageView, image);
		}
		holder.setText(R.id.item_title, title);
		holder.setText(R.id.item_desc, desc);
		holder.setText(R.id.item_extra, extra);
	}
}
