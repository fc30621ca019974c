/*
 * A plain EditText with the two standard constructors and no behaviour added beyond it.
 */
package com.zaldarix.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 可输入表情的输入框(表情为 Unicode 字符，由系统字体绘制)
 */
public class EmojiconEditText extends EditText {

	public EmojiconEditText(Context context) {
		super(context);
	}

	public EmojiconEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
