/*
 * Receives the result of a wallet detail request for BalanceDetailActivity. params[0] must be a
 * Bundle holding an int "code" plus either a "msg" or a JSON "data" string. A non-zero code shows
 * the message and a retry panel wired to BalanceDetailRetryListener. A zero code parses the data
 * into balanceDetails or weiYOrJieZiDetails according to the event name, then shows the list or an
 * empty-state panel.
 */
package com.telleria.activity.mycenter.mywallet;

import android.os.Bundle;
import android.view.View;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.wallet.BalanceDetailBean;
import com.telleria.bean.wallet.WeiYOrJieZiDetailBean;
import com.telleria.common.JsonUtils;
import com.telleria.util.Logger;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

class BalanceDetailResultCallback implements IRunnableWithParams {

	final BalanceDetailActivity activity;

	BalanceDetailResultCallback(BalanceDetailActivity activity) {
		this.activity = activity;
	}

	public void run(String event, Object[] params) {
		// The loading dialog is closed first, so it disappears on both the failure path and the
		// success path.
		DialogUtils.closeLoadingDialog();
		Bundle data = (Bundle) params[0];
		int code = data.getInt("code");
		this.activity.contentLayout.setVisibility(View.VISIBLE);
		// Any non-zero code counts as a failure. The msg is both logged and shown as a long toast.
		if (code != 0) {
			Logger.e(data.getString("msg"));
			ToastUtils.showLong(this.activity.context, data.getString("msg"));
			this.activity.loadingFailLayout.setVisibility(View.VISIBLE);
			// Passing true with the network-failure text, the icon and a retry listener is what
			// sets this panel apart from the empty-state panels below, which pass false and no
			// listener.
			this.activity.showLoadingFailLayout(this.activity.loadingFailLayout, true, R.string.loading_network_fail_text, R.drawable.no_network,
					new BalanceDetailRetryListener(this));
		} else {
			this.activity.loadingFailLayout.setVisibility(View.GONE);
			// An event that matches none of the three handled names leaves the content shown and
			// the fail layout hidden.
			if ("wallet_balance_event".equals(event)) {
				String balanceDataJson = data.getString("data");
				this.activity.balanceDetails = JsonUtils.JSON2Array(balanceDataJson, BalanceDetailBean.class);
				// A null result from JSON2Array and an empty list both count as "no records".
				if ((this.activity.balanceDetails != null) && (this.activity.balanceDetails.size() > 0)) {
					this.activity.showBalanceList(this.activity.balanceDetails);
				} else {
					this.activity.loadingFailLayout.setVisibility(View.VISIBLE);
					this.activity.showLoadingFailLayout(this.activity.loadingFailLayout, false, R.string.balance_detail_fail_text,
							R.drawable.detailed_yue, null);
				}
			} else if (("wallet_jiezi_event".equals(event)) || ("wallet_weiyuan_event".equals(event))) {
				// The jiezi and weiyuan events share one bean type and one list. They differ only
				// in the empty-state text and icon.
				String balanceDataJson = data.getString("data");
				this.activity.weiYOrJieZiDetails = JsonUtils.JSON2Array(balanceDataJson, WeiYOrJieZiDetailBean.class);
				if ((this.activity.weiYOrJieZiDetails != null) && (this.activity.weiYOrJieZiDetails.size() > 0)) {
					this.activity.showWeiYuanList(this.activity.weiYOrJieZiDetails);
				} else {
					this.activity.loadingFailLayout.setVisibility(View.VISIBLE);
					if ("wallet_jiezi_event".equals(event)) {
						this.activity.showLoadingFailLayout(this.activity.loadingFailLayout, false, R.string.jiezi_detail_fail_text,
								R.drawable.detailed_jiezi, null);
					} else {
						this.activity.showLoadingFailLayout(this.activity.loadingFailLayout, false, R.string.weiyuan_detail_fail_text,
								R.drawable.detailed_weiyuan, null);
					}
				}
			}
		}
	}

}
