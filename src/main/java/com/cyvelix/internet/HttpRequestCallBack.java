/*
 * Receives a request's reply body on success, or error text.
 */
package com.cyvelix.internet;

/**
 * 网络请求结果回调
 */
public interface HttpRequestCallBack {

	void onSuccess(String result);

	void onFailure(String error);
}
