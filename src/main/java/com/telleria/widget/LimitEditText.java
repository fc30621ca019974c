/*
 * EditText that accepts no more than 100 characters, through a length filter set at construction.
 */
package com.telleria.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 限制输入长度的输入框（最多 MAX_LENGTH 个字符）
 */
public class LimitEditText extends EditText {
    private static final int MAX_LENGTH = 100;

    public LimitEditText(Context context) {
        this(context, null);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFilters replaces any filters set from XML, such as maxLength, so this limit is the
        // one that applies.
        setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_LENGTH) });
    }
}
