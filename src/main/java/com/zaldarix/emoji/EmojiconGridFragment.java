/*
 * Shows a seven-column grid whose text comes from the overridable cells(). Taps on positions
 * inside Emojicon.DATA go to the host activity. Grid position doubles as the index into
 * Emojicon.DATA, so subclasses may only append cells after the emoji.
 */
package com.zaldarix.emoji;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.zaldarix.emojicon.emoji.Emojicon;

/**
 * 表情网格：点击表情时回调宿主 Activity 的 {@link OnEmojiconClickedListener}
 */
public class EmojiconGridFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * 网格中显示的表情文字
	 */
	protected String[] cells() {
		// Builds one cell per DATA entry, in the same order, so grid position i maps back to
		// Emojicon.DATA[i] on click.
		String[] cells = new String[Emojicon.DATA.length];
		for (int i = 0; i < cells.length; i++) {
			cells[i] = Emojicon.DATA[i].getEmoji();
		}
		return cells;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		GridView grid = new GridView(getActivity());
		grid.setNumColumns(7);
		grid.setGravity(Gravity.CENTER);
		grid.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, cells()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// simple_list_item_1 inflates a bare TextView, so the cast holds. Centring and the
				// 24 sp size are reapplied on every bind, including recycled views.
				TextView view = (TextView) super.getView(position, convertView, parent);
				view.setGravity(Gravity.CENTER);
				view.setTextSize(24);
				return view;
			}
		});
		grid.setOnItemClickListener(this);
		return grid;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions past the emoji, such as an appended cell, are ignored here.
		if (position < Emojicon.DATA.length && getActivity() instanceof OnEmojiconClickedListener) {
			((OnEmojiconClickedListener) getActivity()).onEmojiconClicked(Emojicon.DATA[position]);
		}
	}

	public interface OnEmojiconClickedListener {
		void onEmojiconClicked(Emojicon emojicon);
	}
}
