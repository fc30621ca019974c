package com.telleria.common;

import android.view.View;

/**
 * Click on an item of a row of tabs (or similar), with its position.
 */
public interface OnItemClickListener {
	void onClick(View view, int position);
}
