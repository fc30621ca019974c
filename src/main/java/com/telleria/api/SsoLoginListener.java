/*
 * A ResultCallback that only prints a fixed success or failure line, ignoring the response body
 * and the error message.
 */
package com.telleria.api;

import com.telleria.callback.ResultCallback;

final class SsoLoginListener implements ResultCallback {

	@Override
	public void onSuccess(String body) {
		System.out.println("单点登录成功");
	}

	@Override
	public void onFailure(String msg) {
		System.out.println("单点登录失败");
	}

}
