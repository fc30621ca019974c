package com.telleria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.GridView;

import com.telleria.callback.OptionClickListener;
import com.xinyi.wjy.R;

/**
 * 数字键盘：3 列 12 键（1-9、小数点或空、0、删除）。Each press edits the attached input, if any,
 * then reports (position, key text) to the listener.
 */
public class CustomKeyBoard extends GridView {
    Context context;
    /** Position 9 is "." only for the money keyboard (keyboard_typeid_one); 11 is delete. */
    String[] keys = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "" };
    private OptionClickListener listener;
    private EditText attachedInput;

    public CustomKeyBoard(Context context) {
        this(context, null);
    }

    public CustomKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setNumColumns(3);
        setAdapter(new KeyboardAdapter(this));
    }

    public void setOnKeyBoardClickListener(OptionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Key presses now edit the input. keyBoardId R.id.keyboard_typeid_one allows a decimal point,
     * any other id digits only.
     */
    public void setAttachToKeyBoard(int keyBoardId, EditText input) {
        attachedInput = input;
        keys[9] = keyBoardId == R.id.keyboard_typeid_one ? "." : "";
    }

    void pressKey(int position) {
        if (attachedInput != null) {
            String text = attachedInput.getText().toString();
            if (position == 11) {
                if (text.length() > 0) text = text.substring(0, text.length() - 1);
            } else if (position != 9 || (keys[9].length() > 0 && text.length() > 0 && !text.contains("."))) {
                text += keys[position];
            }
            attachedInput.setText(text);
            attachedInput.setSelection(text.length());
        }
        if (listener != null) {
            listener.onClick(position, keys[position]);
        }
    }
}
