/*
 * Handles the reply to the question-list request and always closes the loading dialog first. On
 * code 0 it fills the activity's question list and refreshes the adapter, or shows a no-data
 * message if the list is still empty. On code 1 it shows the network-failure layout with a retry
 * button that reaches the activity through this callback.
 */
package com.telleria.activity.diagnose;

import android.os.Bundle;
import android.view.View;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

import java.util.List;

/**
 * @ClassName: DiagnoseListCallback
 */
class DiagnoseListCallback implements IRunnableWithParams {
		final DiagnoseOnLineActivity activity;
		
		DiagnoseListCallback(DiagnoseOnLineActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run(String arg0, Object[] args) {
			Bundle bundles = (Bundle) args[0];
			DialogUtils.closeLoadingDialog();
			switch (bundles.getInt("code")) {
			case 0:
				activity.loaded = true;
				activity.loadingFailLayout.setVisibility(View.GONE);

				if (args[1] != null) {
					// Appends to the same list object the adapter holds, so notifying the adapter
					// is enough to show the new rows.
					activity.diagnoses.addAll((List) args[1]);
				}
				if (activity.diagnoses != null && activity.diagnoses.size() > 0) {
					activity.adapter.notifyDataSetChanged();
				} else {
					activity.showLoadingFailLayout(activity.loadingFailLayout, false,
							R.string.diagnose_no_data, 0, null);
				}
				break;
			case 1:
				activity.showLoadingFailLayout(activity.loadingFailLayout, true,
						R.string.loading_network_fail_text,
						R.drawable.no_network, new RetryClickListener(this));
				break;
			default:
				break;
			}
		}
	}
