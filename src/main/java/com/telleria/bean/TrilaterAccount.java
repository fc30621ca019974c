/*
 * Account data for signing up or logging in with a third-party account. The constructor fills the
 * third-party id, login type, avatar and user name, while mobile, password, auth code and invite
 * code start empty and are set later through setters. A static helper builds a request signature
 * from a set of strings.
 */
package com.telleria.bean;

import com.telleria.util.SignUtils;

import java.util.Arrays;

public class TrilaterAccount {
	/**
	 * Codes for login_type; the class itself never checks login_type against them.
	 */
	public static final String QQ_TYPE = "qq";
	public static final String WB_TYPE = "wb";
	public static final String WX_TYPE = "wx";
	private static final String key = "YOUR_SIGN_KEY";
	// 基本参数
	private String mobile = "";
	private String password = "";
	private String auth_code = "";

	// 三方参数
	private String account3rd = "";// 用户id
	private String login_type = "";// 登录方式
	private String face = "";// 头像
	private String user_name = "";// 用户名
	private String invite_code = "";// 邀请码

	public TrilaterAccount(String account3rd, String login_type, String face,
			String user_name) {
		this.account3rd = account3rd;
		this.login_type = login_type;
		this.face = face;
		this.user_name = user_name;
	}

	/**
	 * Sorts the caller's array in place, joins the elements with no separator, prefixes the key
	 * and returns the SignUtils.md5 result in upper case; e.g. {"b","a"} is signed as key + "ab".
	 * Each element is also printed to standard output followed by a comma, and a null element
	 * makes the sort throw.
	 */
	public static String getSign(String[] str) {
		String signstr = "";
		Arrays.sort(str);
		for (int i = 0; i < str.length; ++i) {
			signstr = signstr + str[i];
			System.out.print(str[i] + ",");
		}
		return SignUtils.md5(key + signstr).toUpperCase();
	}

	public String getAccount3rd() {
		return account3rd;
	}

	public String getAuth_code() {
		return auth_code;
	}

	public String getFace() {
		return face;
	}

	public String getInvite_code() {
		return invite_code;
	}

	public String getLogin_type() {
		return login_type;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPassword() {
		return password;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setAccount3rd(String account3rd) {
		this.account3rd = account3rd;
	}

	public void setAuth_code(String auth_code) {
		this.auth_code = auth_code;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public void setInvite_code(String invite_code) {
		this.invite_code = invite_code;
	}

	public void setLogin_type(String login_type) {
		this.login_type = login_type;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
}
