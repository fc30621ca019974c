/*
 * Binds each CommentBean to store_comment_new_list_item. The head image is loaded through the
 * user-head bitmap loader, and the name, review and update time are filled as text.
 */
package com.telleria.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.telleria.bean.CommentBean;
import com.telleria.util.BitmapManager;
import com.xinyi.wjy.R;

import java.util.List;

/**
 * 商品评价: head image, nick name (user name when empty), review and time.
 */
public class CommentListAdapter extends CommonAdapter<CommentBean> {

	public CommentListAdapter(Context context, List<CommentBean> comments) {
		super(context, comments, R.layout.store_comment_new_list_item);
	}

	@Override
	public void convert(ViewHolder holder, CommentBean item, int position) {
		ImageView head = holder.getView(R.id.img_headimg);
		BitmapManager.getUserHeadBitmapUtils(mContext).display(head, item.headimg);
		// isEmpty also covers null, so a missing nick_name falls back to user_name, which is shown
		// as it is even if empty.
		holder.setText(R.id.text_itme_name,
				TextUtils.isEmpty(item.nick_name) ? item.user_name : item.nick_name);
		holder.setText(R.id.text_itme_buyer_reply, item.review);
		holder.setText(R.id.text_itme_time, item.updated_at);
	}
}
