/*
 * Adds one backspace cell after the emoji grid. Its position equals Emojicon.DATA.length, so
 * onItemClick sends that position to the host activity and passes every other position to the base
 * class.
 */
package com.zaldarix.emoji;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.zaldarix.emojicon.emoji.Emojicon;

/**
 * 聊天界面的表情面板：表情网格末尾加一个退格键，点它时回调宿主的
 * {@link OnEmojiconBackspaceClickedListener}
 */
public class EmojiFragment extends EmojiconGridFragment {

	public static Fragment newInstance(boolean useSystemDefault) {
		// 表情总是用系统字体显示，useSystemDefault 不影响结果
		return new EmojiFragment();
	}

	@Override
	protected String[] cells() {
		String[] emojis = super.cells();
		String[] cells = new String[emojis.length + 1];
		System.arraycopy(emojis, 0, cells, 0, emojis.length);
		cells[emojis.length] = "⌫";
		return cells;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// This test only works while super.cells() has one cell per Emojicon.DATA entry. The
		// activity must implement the listener nested in this class, or the tap is dropped.
		if (position == Emojicon.DATA.length) {
			if (getActivity() instanceof OnEmojiconBackspaceClickedListener) {
				((OnEmojiconBackspaceClickedListener) getActivity()).onEmojiconBackspaceClicked(view);
			}
		} else {
			super.onItemClick(parent, view, position, id);
		}
	}

	public interface OnEmojiconBackspaceClickedListener {
		void onEmojiconBackspaceClicked(View v);
	}
}
