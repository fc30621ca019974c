/*
 * Lists the modes the login screen can run in.
 */
package com.telleria.activity.mycenter;

enum LoginMode {
	LOGIN_PHONE, BIND_PHONE, Login_PWD, ACTIVE, //激活
	Register,OTHER_CHECK,Reset//重置密码
}
