/*
 * Caches a question row's views; getView stores it as the row's tag and reuses it when the row is
 * recycled.
 */
package com.telleria.activity.diagnose.question;

import android.widget.LinearLayout;
import android.widget.TextView;

class OptionViewHolder {
	LinearLayout layout;
	LinearLayout optionsLayout;
	TextView nameView;
	TextView numView;
}
