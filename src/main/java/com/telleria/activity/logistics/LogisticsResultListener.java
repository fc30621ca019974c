/*
 * Handles the get_logistics result for LogisticsActivity. It reads a Bundle from params[0] and
 * dismisses the loading dialog. On code 0 it shows the logistics; on code 1 it shows the failure
 * layout with a retry button and a toast.
 */
package com.telleria.activity.logistics;

import android.os.Bundle;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.Logistics;
import com.telleria.util.ToastUtils;
import com.xinyi.wjy.R;

class LogisticsResultListener implements IRunnableWithParams {

	final LogisticsActivity activity;

	LogisticsResultListener(LogisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run(String key, Object[] params) {
		Bundle bundle = (Bundle)params[0];
		activity.dismissLoadingDialoog();
		// Bundle.getInt returns 0 when code is absent, so a bundle without it is treated as
		// success.
		int code = bundle.getInt("code");
		switch(code) {
			case 0:
				//加载物流成功
				Logistics logistics = (Logistics)bundle.getSerializable("data");
				activity.showLogistics(logistics);
				break;
			case 1:
				//加载物流失败
				activity.showLoadingFailLayout(activity.loadingFailLayout, true, R.string.loading_network_fail_text, R.drawable.no_network, new RetryClickListener(this));
				ToastUtils.showShort(activity.context, bundle.getString("msg"));
				break;		
			default:
				break;
		}
	}
}
