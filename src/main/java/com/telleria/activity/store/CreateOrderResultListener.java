/*
 * Handles two order events for BaseCreateOrderActivity: "send_order_result" after creation and
 * "pay_deduction_valitate_envent" after the deduction check. Both loading dialogs close first, and
 * params[0] is read as a Bundle with a code. The fields cancelTime, balanceAmount and
 * deductionUsed on the activity carry values from the first event into the second.
 */
package com.telleria.activity.store;

import android.content.Intent;
import android.os.Bundle;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.StoreOrderManager;
import com.telleria.bean.Warehouse;
import com.telleria.bean.wallet.WalletHome;
import com.telleria.util.StringUtils;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.PopuOrderClearing;
import com.xinyi.wjy.R;

class CreateOrderResultListener implements IRunnableWithParams {

	final BaseCreateOrderActivity activity;

	CreateOrderResultListener(BaseCreateOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run(String event, Object[] params) {
		DialogUtils.closeLoadingDialog();
		activity.dismissLoadingDialoog();
		Bundle data = (Bundle) params[0];
		// 创建订单
		if (event.equals("send_order_result")) {
			int code = data.getInt("code");
			if (code == 0) {
				// Reset to false, then set only when the order manager reports sold out; it is
				// passed on as isSoldOut.
				activity.deductionUsed = false;
				if (StoreOrderManager.newInstance().isSoldOut()) {
					activity.deductionUsed = true;
				}
				if (!StoreOrderManager.newInstance().isAllowPay()) {
					DialogUtils
							.showHintDialog(
									activity.context,
									activity.getString(R.string.order_create_no_tips));
					// Payment is not allowed here, so target receivers are cleared. Only when the
					// context is a PopuOrderClearing is the depot list refetched and the activity
					// finished.
					Warehouse.newInstance().clearAllTargetReceiver();
					if (activity.context instanceof PopuOrderClearing) {
						activity.showLoadingDialog();
						Warehouse.newInstance().fetchAllPageDepotBeans();
						activity.finish();
					}
				} else {
					// Stored on the activity so the later validation branch can pass them to the
					// paying screen.
					activity.cancelTime = data.getLong("cancel_time");
					activity.balanceAmount = data.getDouble("has_weiyuan");
					// payType 3 skips the deduction check and opens the paying screen with
					// isTryBuy set.
					if (activity.payType == 3) {
						activity.finish();
						activity.onOrderSubmitted();
						Intent intent = new Intent(activity.context,
								PayingOrderActivity.class);
						intent.putExtra("cancel_time", activity.cancelTime);
						intent.putExtra("isTryBuy", true);
						intent.putExtra("isSoldOut", activity.deductionUsed);
						activity.startActivityForResult(intent, 12);
					} else {// 直接付款-- 支持付款券---直接 验证
						// Any other payType asks WalletHome to validate the deduction. Its answer
						// returns as the second event.
						WalletHome.newInstance().payDeductionValitate(
								StoreOrderManager.newInstance().getOrderId(),
								activity.totalPrice,
								activity.couponId, activity.weiyuanAmount);
					}
				}
			} else if (code == -3) {
				// Code -3 is shown as a network failure.
				ToastUtils.showShort(activity.context,
						activity.getString(R.string.loading_network_fail_text));
			} else {
				String msg = data.getString("msg");
				// A null or empty msg falls back to the generic create-order failure text.
				if (!StringUtils.isNoEmpty(msg)) {
					msg = activity.getString(R.string.create_order_failed);
				}
				DialogUtils.showHintDialog(activity.context, msg);
			}
		} else if ("pay_deduction_valitate_envent".equals(event)) {
			int code = data.getInt("code");
			if (code == 0) {
				Intent intent = new Intent(activity.context,
						PayingOrderActivity.class);
				intent.putExtra("cancel_time", activity.cancelTime);
				intent.putExtra("total_price", data.getDouble("total_price"));
				intent.putExtra("total_fee", data.getDouble("total_fee"));
				intent.putExtra("discount", data.getDouble("discount"));
				intent.putExtra("isSoldOut", activity.deductionUsed);
				intent.putExtra("has_weiyuan", activity.balanceAmount);
				activity.startActivityForResult(intent, 12);
				activity.onOrderSubmitted();
				Warehouse.newInstance()
						.fetchAllPageDepotBeans();

				activity.finish();
			} else {
				ToastUtils.showLong(activity.context, data.getString("msg"));
			}
		}
	}
}
