package com.zaldarix.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;

/**
 * 聊天服务的基类
 */
public abstract class BaseService extends Service {

	/**
	 * 清除以 targetId 为标签的通知
	 */
	public void clearNotification(String targetId) {
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(targetId, 0);
	}
}
