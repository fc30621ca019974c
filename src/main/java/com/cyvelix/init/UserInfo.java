/*
 * Plain holder of the help-desk user's settings. SDKPreference writes each field under its own key
 * and builds a new instance on every read. Edits to an instance are not stored until saveUserInfo
 * runs again.
 */
package com.cyvelix.init;

/**
 * 接入帮助中心的用户信息，由 CYVELIXConfig.init 保存
 */
public class UserInfo {

	private String appId;

	private String email;

	private String name;

	private String deviceToken;

	/**
	 * 用作新建工单的标题
	 */
	private String sdkName;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public String getSdkName() {
		return sdkName;
	}

	public void setSdkName(String sdkName) {
		this.sdkName = sdkName;
	}
}
