/*
 * Subclasses implement onCallback and onError; each interface call passes its string through
 * unchanged, with no thread switch.
 */
package com.cyvelix.internet;

/**
 * HttpRequestCallBack under the onCallback/onError names.
 */
public abstract class HttpConnectionCallback implements HttpRequestCallBack {

	public abstract void onCallback(String result);

	public abstract void onError(String result);

	@Override
	public void onSuccess(String result) {
		onCallback(result);
	}

	@Override
	public void onFailure(String error) {
		onError(error);
	}
}
