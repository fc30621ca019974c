/*
 * Binds a list of comment beans to list rows, each showing the commenter's avatar, name, review
 * text and a formatted time. Rows reuse convertView when given one, and ViewFinder looks up the
 * child views on every bind.
 */
package com.telleria.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.telleria.bean.CommentnNewBean;
import com.telleria.common.CachePaths;
import com.telleria.util.DateUtils;
import com.telleria.util.StringUtils;
import com.xinyi.wjy.R;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

	private Context context;
	private List<CommentnNewBean> comments;

	public CommentAdapter(Context context, List<CommentnNewBean> comments) {
		this.context = context;
		this.comments = comments;
	}

	/**
	 * Builds a new image loader that caches under the app's image cache path. The default head
	 * image shows while loading and on failure, and RGB_565 uses two bytes per pixel instead of
	 * four.
	 */
	private BitmapUtils createImageUtils() {
		BitmapUtils bitmapUtils = new BitmapUtils(context, CachePaths.getImageCachePath(context));
		bitmapUtils.configDefaultLoadingImage(R.drawable.head_image_defult);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.head_image_defult);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		return bitmapUtils;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getItem and getView still index the list directly.
		return comments != null ? comments.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentnNewBean commentNewBean = comments.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.store_comment_new_list_item, null);
		}
		ImageView img_headimg = ViewFinder.get(convertView, R.id.img_headimg);
		TextView text_itme_name = ViewFinder.get(convertView, R.id.text_itme_name);
		TextView text_itme_buyer_reply = ViewFinder.get(convertView, R.id.text_itme_buyer_reply);
		TextView text_itme_time = ViewFinder.get(convertView, R.id.text_itme_time);
		// A new loader is created for every row bound.
		BitmapUtils bitmapUtils = createImageUtils();
		bitmapUtils.display(img_headimg, commentNewBean.getFace());
		text_itme_name.setText(StringUtils.getNoNullString(commentNewBean.getUsername()));
		text_itme_buyer_reply.setText(StringUtils.getNoNullString(commentNewBean.getReview()));
		// updated_at is treated as seconds in a decimal string and multiplied by 1000 for
		// milliseconds, e.g. 1500000000 becomes 1500000000000. A non-numeric value makes parseLong
		// throw NumberFormatException.
		if(StringUtils.isNoEmpty(commentNewBean.getUpdated_at())){
			long time = Long.parseLong(commentNewBean.getUpdated_at());
			text_itme_time.setText(DateUtils.formatTimeString(context, time * 1000));
		} else {
			// Clearing the text keeps a reused row from showing the previous comment's time.
			text_itme_time.setText("");
		}
		return convertView;
	}

}
