/*
 * Holds one keyboard cell's views so KeyboardAdapter can reuse them through the view tag.
 */
package com.telleria.widget;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class KeyboardViewHolder {
    ImageView numImage;
    TextView numText;
    LinearLayout parent;
    final CustomKeyBoard board;

    KeyboardViewHolder(CustomKeyBoard board) {
        this.board = board;
    }
}
