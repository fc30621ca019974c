/*
 * Handles the reply to a StoreDetailDialog's info request, reading a Bundle from args[0].
 */
package com.telleria.activity.store;

import android.os.Bundle;
import android.view.View;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.util.ToastUtils;

 class AskForInfoCallback implements IRunnableWithParams{
final StoreDetailDialog dialog;
    
	AskForInfoCallback(StoreDetailDialog dialog){
		this.dialog=dialog;
	}
	
	@Override
	public void run(String event, Object[] args) {
		Bundle bundle = (Bundle) args[0];
		final int code = bundle.getInt("code");
		// The spinner is stopped and hidden before branching, so it goes away on success and
		// failure alike.
		dialog.loadingView.clearAnimation();
		dialog.loadingView.setVisibility(View.INVISIBLE);
		switch (code) {
		// Code 0 loads the HTML in data into the WebView; any other code shows msg as a short
		// toast.
		case 0:
			String str = bundle.getString("data");			
			dialog.webView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
			dialog.applyScaleAnimation(dialog.webView);
			break;
		default:
			ToastUtils.showShort(dialog.context, bundle.getString("msg"));
			break;
		}
	}
}
