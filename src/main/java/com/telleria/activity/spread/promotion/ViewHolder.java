/*
 * Caches the three child views of one promotion row.
 */
package com.telleria.activity.spread.promotion;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	public TextView nameView;
	public ImageView arrowView;
	public TextView numView;
	
}
