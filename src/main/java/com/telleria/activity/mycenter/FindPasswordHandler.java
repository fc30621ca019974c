package com.telleria.activity.mycenter;

import android.os.Handler;
import android.os.Message;

import com.xinyi.wjy.R;

/**
 * Shows the seconds left on the code button; at zero the button is restored and a fresh countdown
 * thread is made, since a thread can be started only once.
 */
class FindPasswordHandler extends Handler {

	final FindPasswordActivity activity;

	FindPasswordHandler(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what > 0) {
			activity.getCodeButton.setText(activity.getString(R.string.get_code_ing, msg.what));
		} else {
			activity.getCodeButton.setText(R.string.get_code_end);
			activity.getCodeButton.setClickable(true);
			activity.countdownSeconds = 60;
			activity.countdownThread = new Thread(new FindPasswordCountdownTask(activity));
		}
	}
}
