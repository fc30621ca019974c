/*
 * Polls for updates while the service runs: onCreate posts checkRunnable on checkHandler, and
 * onDestroy removes any pending post of it so polling stops with the service. onBind returns null,
 * so the service can be started but not bound.
 */
package com.telleria.activity;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.telleria.callback.DataCallback;

/**
 * 此service用作检测更新的轮询服务
 *
 */
public class CheckVersionService extends Service {

	protected int retryCount;
	int pollCount=0;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
	    super.onCreate();
	    //启动轮询
	    checkHandler.post(checkRunnable);
	}
	
	/**
	 * Field initializers run before onCreate, so these three fields are set even though they are
	 * declared after it.
	 */
	Runnable checkRunnable=new CheckVersionRunnable(CheckVersionService.this);
	/**
	 * 检测更新回调
	 */
	DataCallback updateCallback=new UpdateCallback(CheckVersionService.this);
	
	/**
	 * 请求检测更新handler
	 */
	Handler checkHandler=new CheckVersionHandler(CheckVersionService.this);
	
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    //remove轮询
	    checkHandler.removeCallbacks(checkRunnable);
	} 
	
	
}
