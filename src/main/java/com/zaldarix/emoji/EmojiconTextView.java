/*
 * A plain TextView with the two standard constructors; emoji are drawn as ordinary Unicode text,
 * with nothing added here.
 */
package com.zaldarix.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示带表情的文本(表情为 Unicode 字符，由系统字体绘制)
 */
public class EmojiconTextView extends TextView {

	public EmojiconTextView(Context context) {
		super(context);
	}

	public EmojiconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
