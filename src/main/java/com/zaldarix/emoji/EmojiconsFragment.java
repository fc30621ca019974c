/*
 * Holds a static helper that puts an emoji in place of the edit text's selection; null arguments
 * are ignored.
 */
package com.zaldarix.emoji;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zaldarix.emojicon.emoji.Emojicon;

/**
 * 表情输入的工具：把表情插入输入框的光标处
 */
public class EmojiconsFragment extends Fragment {

	public static void input(EmojiconEditText editText, Emojicon emojicon) {
		if (editText == null || emojicon == null) {
			return;
		}
		// Clamps -1 (no selection) to 0. min and max handle a backwards selection, so 5..2 becomes
		// replace(2, 5).
		int start = Math.max(editText.getSelectionStart(), 0);
		int end = Math.max(editText.getSelectionEnd(), 0);
		editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji());
	}

	public interface OnEmojiconBackspaceClickedListener {
		void onEmojiconBackspaceClicked(View v);
	}
}
