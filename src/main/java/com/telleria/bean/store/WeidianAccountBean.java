package com.telleria.bean.store;

/**
 * The Weidian open-API key pair bound to the user.
 */
public class WeidianAccountBean {
	private String appkey;
	private String secret;

	public String getAppkey() {
		return appkey;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}
}
