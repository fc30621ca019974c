/*
 * Grid adapter that shows CustomKeyBoard's keys array, one cell per entry. A cell layout is
 * inflated only when no recycled view is offered, and its views are cached in a KeyboardViewHolder
 * stored as the view tag. Each bind attaches a KeyboardKeyTouchListener that reports presses back
 * to the board.
 */
package com.telleria.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xinyi.wjy.R;

class KeyboardAdapter extends BaseAdapter {
    final CustomKeyBoard board;

    KeyboardAdapter(CustomKeyBoard board) {
        this.board = board;
    }

    @Override
    public int getCount() {
        return board.keys.length;
    }

    @Override
    public Object getItem(int position) {
        return board.keys[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        KeyboardViewHolder holder = null;
        // Recycled views keep their holder in the tag, which saves inflating and calling
        // findViewById again on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(board.context).inflate(R.layout.gridview_keyboard_layout, null);
            holder = new KeyboardViewHolder(board);
            holder.parent = (LinearLayout) convertView.findViewById(R.id.keyboard_parent);
            holder.numImage = (ImageView) convertView.findViewById(R.id.iv_num);
            holder.numText = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (KeyboardViewHolder) convertView.getTag();
        }
        // Position 11 gets the delete drawable as its image background; on that path numText is
        // not set.
        if (position == 11) {
            holder.numImage.setBackgroundResource(R.drawable.ime_delete);
        } else {
            holder.numText.setText(board.keys[position]);
        }
        // A new listener is attached on every bind, so a recycled cell reports the position it
        // currently shows.
        holder.parent.setOnTouchListener(new KeyboardKeyTouchListener(this, position));
        return convertView;
    }
}
