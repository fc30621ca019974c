/*
 * Subclasses implement onResponse and onErrorResponse; the interface methods forward their strings
 * unchanged.
 */
package com.cyvelix.internet;

/**
 * HttpRequestCallBack under the onResponse/onErrorResponse names.
 */
public abstract class ResponseListener implements HttpRequestCallBack {

	public abstract void onResponse(String response);

	public abstract void onErrorResponse(String error);

	@Override
	public void onSuccess(String result) {
		onResponse(result);
	}

	@Override
	public void onFailure(String error) {
		onErrorResponse(error);
	}
}
