/*
 * Gives keyboard cells press feedback and reports key presses. ACTION_DOWN paints the pressed
 * colour. ACTION_UP restores the normal colour and calls board.pressKey with this cell's position.
 * ACTION_CANCEL only restores the colour, so a cancelled touch types nothing.
 */
package com.telleria.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.xinyi.wjy.R;

class KeyboardKeyTouchListener implements View.OnTouchListener {
    final KeyboardAdapter adapter;
    final int position;

    KeyboardKeyTouchListener(KeyboardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        LinearLayout parent = (LinearLayout) view;
        switch (event.getAction()) {
            // Returning true for ACTION_DOWN is what makes Android deliver the later UP and CANCEL
            // events of the gesture to this listener.
            case MotionEvent.ACTION_DOWN:
                view.setBackgroundColor(adapter.board.getResources().getColor(R.color.keyboard_pressed));
                return true;
            case MotionEvent.ACTION_UP:
                view.setBackgroundColor(adapter.board.getResources().getColor(R.color.keyborad_normal));
                adapter.board.pressKey(position);
                return true;
            case MotionEvent.ACTION_CANCEL:
                view.setBackgroundColor(adapter.board.getResources().getColor(R.color.keyborad_normal));
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        return false;
    }
}
