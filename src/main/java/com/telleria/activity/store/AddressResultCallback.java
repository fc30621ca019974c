/*
 * Handles AddressManager events for ManageAddressActivity. It closes the loading dialogs, reads a
 * result code from a Bundle, applies a preselected address id from the launching intent on
 * success, and shows the title's right button only when addresses exist. An empty list after the
 * full fetch opens the add screen. A successful add triggers a refetch unless isUserInfoGoHere is
 * set.
 */
package com.telleria.activity.store;

import android.os.Bundle;
import android.view.View;

import com.telleria.bean.AddressManager;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.widget.DialogUtils;

class AddressResultCallback implements IRunnableWithParams {

	final ManageAddressActivity activity;

	AddressResultCallback(ManageAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run(String event, Object[] params) {
		DialogUtils.closeLoadingDialog();
		activity.dismissLoadingDialoog();
		// params[0] must be a Bundle. A code of 0 means success, and a missing "code" key also
		// reads as 0.
		Bundle data = (Bundle) params[0];
		int code = data.getInt("code");
		if (code == 0) {
			// A value of -1 means the intent carried no addressId extra.
			int defaultId = activity.getIntent().getIntExtra("addressId", -1);
			if (defaultId != -1) {
				AddressManager.newInstance().setSingleSelectedIdAddress(
						defaultId);
			}
			activity.addressAdapter.notifyDataSetChanged();
		}
		// This runs for every event, whatever the code.
		if (AddressManager.newInstance().getAllAddresses().size() == 0) {
			activity.titleBar.setRightBtnVisibility(View.INVISIBLE);
		} else {
			activity.titleBar.setRightBtnVisibility(View.VISIBLE);
		}
		if ("all_addresses_fetched".equals(event)) {
			if (AddressManager.newInstance().getAllAddresses().size() == 0) {
				activity.openAddAddress();
			}
		} else if ("add_address".equals(event)) {
			if (code == 0) {
				if (!activity.isUserInfoGoHere) {
					activity.showLoadingDialog();
					// Refetches using the goods id as a string, and 1 or 0 for single-select.
					AddressManager.newInstance().fetchAllAddresses(
							"" + activity.goodsId,
							activity.isSingleSelect ? 1 : 0);
				}
			}
		}
	}

}
