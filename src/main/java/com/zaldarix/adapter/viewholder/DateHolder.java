package com.zaldarix.adapter.viewholder;

import android.widget.TextView;

/**
 * Views of a date row, stored as the row view's tag for reuse.
 */
public class DateHolder {

	public TextView textView;
}
