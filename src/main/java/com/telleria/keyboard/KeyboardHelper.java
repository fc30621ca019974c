/*
 * Turns key presses from a KeyboardView into edits of one EditText. The constructor loads the
 * idcard_keyboard XML layout and registers the helper as the listener. onKey then inserts a
 * character at the cursor, deletes the character before it, or hides the keyboard on done.
 */
package com.telleria.keyboard;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

/**
 * Drives an on-screen ID-number keyboard (digits, X, delete, done) for one EditText. The key
 * layout is the XML resource res/xml/idcard_keyboard.xml; its key codes are the characters
 * themselves, Keyboard.KEYCODE_DELETE and Keyboard.KEYCODE_DONE.
 */
public class KeyboardHelper implements KeyboardView.OnKeyboardActionListener {

	private final KeyboardView keyboardView;
	private final EditText editText;

	public KeyboardHelper(KeyboardView keyboardView, Activity activity, EditText editText) {
		this.keyboardView = keyboardView;
		this.editText = editText;
		// getIdentifier returns 0 when no such resource exists, and the view then keeps whatever
		// keyboard it already had.
		int layout = activity.getResources().getIdentifier("idcard_keyboard", "xml", activity.getPackageName());
		if (layout != 0) {
			keyboardView.setKeyboard(new Keyboard(activity, layout));
		}
		keyboardView.setPreviewEnabled(false);
		keyboardView.setOnKeyboardActionListener(this);
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		Editable text = editText.getText();
		// getSelectionStart is -1 when there is no cursor; insert clamps that to 0, and delete
		// skips both -1 and 0.
		int start = editText.getSelectionStart();
		if (primaryCode == Keyboard.KEYCODE_DONE) {
			keyboardView.setVisibility(View.GONE);
		} else if (primaryCode == Keyboard.KEYCODE_DELETE) {
			if (text != null && start > 0) {
				text.delete(start - 1, start);
			}
		} else if (text != null) {
			// The key code is the character itself, so code 88 inserts "X".
			text.insert(Math.max(start, 0), Character.toString((char) primaryCode));
		}
	}

	/**
	 * This and the remaining listener callbacks are required by the interface and intentionally do
	 * nothing.
	 */
	@Override
	public void onPress(int primaryCode) {
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onText(CharSequence text) {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeUp() {
	}
}
