/*
 * Adapts the xUtils string callback to a ResultCallback. A failure becomes one "code=…,msg=…" text
 * that is passed on and logged. A success passes the raw response body on after logging it in
 * full. Load progress is only printed.
 */
package com.telleria.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.telleria.callback.ResultCallback;
import com.telleria.util.Logger;

/**
 * API请求回调
 */
final class ApiCallback extends RequestCallBack<String> {

	/**
	 * Must be non-null, because both outcome handlers call it without checking.
	 */
	final ResultCallback listener;

	ApiCallback(ResultCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onFailure(HttpException e, String s) {
		// For example, exception code 404 with message "Not Found" yields "code=404,msg=Not
		// Found".
		String error = "code=" + e.getExceptionCode() + ",msg=" + s;
		listener.onFailure(error);
		Logger.error(error);
		e.printStackTrace();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		if (isUploading) {
			System.out.println("upload: " + current + "/" + total);
		} else {
			System.out.println("reply: " + current + "/" + total);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> objectResponseInfo) {
		Logger.verbose(objectResponseInfo.result);
		listener.onSuccess(objectResponseInfo.result);
	}
}
