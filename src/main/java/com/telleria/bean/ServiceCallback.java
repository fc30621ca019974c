/*
 * Implements the CallBack interface by printing each result or error to standard output after a
 * short prefix.
 */
package com.telleria.bean;

import com.cyvelix.api.CallBack;

class ServiceCallback implements CallBack {

	final User user;
	
	ServiceCallback(User user) {
		this.user = user;
	}
	
	@Override
	public void onFailure(String error) {
		System.out.println("======失败" + error);
	}

	@Override
	public void onSuccess(String result) {
		System.out.println("======成功" + result);
	}

}
