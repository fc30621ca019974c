/*
 * Handles the reply to a submitted score and always closes the loading dialog first. On code 0 it
 * opens PosterHintActivity with the result's Character text; on code 1 it shows the reply's msg in
 * a short toast; any other code is ignored.
 */
package com.telleria.activity.diagnose;

import android.content.Intent;
import android.os.Bundle;

import com.telleria.bean.DiagnoseResult;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;

/**
 * @ClassName: DiagnoseResultCallback
 */
class DiagnoseResultCallback implements IRunnableWithParams {
		final DiagnoseOnLineActivity activity;
		
		DiagnoseResultCallback(DiagnoseOnLineActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run(String arg0, Object[] args) {
			Bundle bundles = (Bundle) args[0];
			DialogUtils.closeLoadingDialog();
			switch (bundles.getInt("code")) {
			case 0:
				DiagnoseResult result = (DiagnoseResult) bundles
						.getSerializable("data");
				Intent intent = new Intent();
				// PosterHintActivity reads this same Character key to fill its text.
				intent.putExtra("Character", result.Character);
				intent.setClass(activity.context, PosterHintActivity.class);
				activity.startActivity(intent);
				break;
			case 1:
				ToastUtils.showShort(activity.context,
						bundles.getString("msg"));
				break;
			default:
				break;
			}

		}
	}
