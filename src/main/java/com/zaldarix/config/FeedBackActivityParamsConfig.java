/*
 * Only a getter is declared, and customField starts as null.
 */
package com.zaldarix.config;

/**
 * 留言界面的参数：customField 为随留言提交的自定义字段
 */
public class FeedBackActivityParamsConfig {
	private String customField;

	public String getCustomField() {
		return customField;
	}
}
