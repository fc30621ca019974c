/*
 * Receives NetCloud.initUserInfo's outcome: raw reply body, or failure text.
 */
package com.cyvelix.api;

/**
 * 用户初始化结果回调
 */
public interface CallBack {

	void onSuccess(String result);

	void onFailure(String error);
}
