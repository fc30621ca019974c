/*
 * Holds a file row's head image, file-type icon, and name and size labels, so a recycled row skips
 * view lookups.
 */
package com.zaldarix.adapter.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.zaldarix.view.CircleImageView;

/**
 * 专门在 ChatMsgAdpater中用于持有文件消息的元素引用的类
 * 
 * 
 */
public class FileHolder {

	public ImageView fileTypeImage;
	
	public TextView tvFileLength;
	
	public TextView tvFileName;
	
	public CircleImageView imageView;
}
