/*
 * Caches one timeline row's top line, icon, content and date views in the row's tag.
 */
package com.telleria.activity.logistics.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 物流追踪日志视图
 */
class TraceViewHolder {

	public View topLine;//上面的线
	public ImageView labelIcon;//标签图标
	public TextView contentText;//内容
	public TextView dateText;//日期
	
}
