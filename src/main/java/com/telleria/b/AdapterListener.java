package com.telleria.b;

import android.content.Context;
import android.view.View;

/**
 * Clicks on views inside list rows: the view, its id, the row's data and its position (group and
 * child position for expandable lists).
 */
public abstract class AdapterListener {

	protected Context context;

	public AdapterListener(Context context) {
		this.context = context;
	}

	public abstract void onItemChildClick(View view, int id, Object bean, int groupPosition, int position);
}
