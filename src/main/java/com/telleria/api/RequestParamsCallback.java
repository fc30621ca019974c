/*
 * Bridges an xUtils string request to a ResultCallback: a failure is turned into one
 * "code=<http>,msg=<text>" string for the listener and the error log, and a success passes the
 * body on unchanged after logging it verbosely.
 */
package com.telleria.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.telleria.callback.ResultCallback;
import com.telleria.util.Logger;

/**
 * 调用方自建参数的请求回调，把响应内容或错误信息交给 listener
 */
final class RequestParamsCallback extends RequestCallBack<String> {

	final ResultCallback listener;

	RequestParamsCallback(ResultCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onFailure(HttpException e, String s) {
		// Same failure text as ApiCallback: "code=<http>,msg=<text>".
		String error = "code=" + e.getExceptionCode() + ",msg=" + s;
		// The listener runs before logging, so an exception thrown from it skips the error log.
		listener.onFailure(error);
		Logger.error(error);
	}

	@Override
	public void onSuccess(ResponseInfo<String> objectResponseInfo) {
		Logger.verbose(objectResponseInfo.result);
		listener.onSuccess(objectResponseInfo.result);
	}
}
