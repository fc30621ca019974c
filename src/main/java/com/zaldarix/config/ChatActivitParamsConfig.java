/*
 * Only a getter is declared, and userParams starts as null.
 */
package com.zaldarix.config;

/**
 * 聊天界面的参数：userParams 为开发者自定义的用户信息(metadata)，初始化聊天用户时上传
 */
public class ChatActivitParamsConfig {
	private String userParams;

	public String getUserParams() {
		return userParams;
	}
}
