package com.telleria.activity.store;

import android.content.Intent;

import com.telleria.callback.ResultCallback;
import com.telleria.widget.DialogUtils;

/**
 * Refreshed token: sync starts with it; when refreshing fails the authorization page opens
 * (request code 1, sync resumes in onActivityResult).
 */
class RefreshTokenCallback implements ResultCallback {
	final StoreSyncVStoreActivity activity;

	RefreshTokenCallback(StoreSyncVStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		DialogUtils.closeLoadingDialog();
		String token = AccessTokenCallback.saveToken(activity, result);
		if (token != null) {
			activity.accessToken = token;
			activity.startSync();
		} else {
			onFailure(result);
		}
	}

	@Override
	public void onFailure(String error) {
		DialogUtils.closeLoadingDialog();
		activity.startActivityForResult(new Intent(activity, StoreVAccreditAcitivty.class), 1);
	}
}
