/*
 * Keeps a text row's views for reuse; the progress bar and failure layout are filled only for sent
 * messages and otherwise stay null.
 */
package com.zaldarix.adapter.viewholder;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zaldarix.emoji.EmojiconTextView;
import com.zaldarix.view.CircleImageView;

/**
 * 专门在 ChatMsgAdpater中用于持有文本消息的元素引用的类
 * 
 * 
 */
public class TextHolder {

	public ProgressBar progressBar;
	/**
	 * 承载发送失败图片的RelativeLayout
	 */
	public RelativeLayout failLayout;
	
	public CircleImageView headImg;
	
	public EmojiconTextView contentText;
}
