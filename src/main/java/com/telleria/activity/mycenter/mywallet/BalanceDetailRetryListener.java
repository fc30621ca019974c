/*
 * Handles the retry button on the failure panel of BalanceDetailResultCallback. It shows a new
 * loading dialog and requests the wallet balance detail again for the activity's current type,
 * reaching the activity through the callback host.
 */
package com.telleria.activity.mycenter.mywallet;

import android.view.View;

import com.telleria.bean.wallet.WalletDetail;
import com.telleria.widget.DialogUtils;

class BalanceDetailRetryListener implements View.OnClickListener {

	final BalanceDetailResultCallback host;

	BalanceDetailRetryListener(BalanceDetailResultCallback host) {
		this.host = host;
	}

	public void onClick(View v) {
		DialogUtils.createLoadingDialog(this.host.activity.context).show();
		WalletDetail.newInstance().walletBalanceDetail(this.host.activity.type);
	}
}
