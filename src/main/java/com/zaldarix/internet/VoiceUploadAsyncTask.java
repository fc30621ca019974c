/*
 * Only the completion step differs: onPostExecute posts the raw result string on the default
 * EventBus and never calls the parent's version.
 */
package com.zaldarix.internet;

import android.content.Context;

import com.zaldarix.model.SocketConnectMessage;

import java.io.File;

import de.greenrobot.event.EventBus;

/**
 * 上传录音文件，与图片上传相同，只是结果以 2100 事件发出
 */
public class VoiceUploadAsyncTask extends ImageUploadAsyncTask {

	public VoiceUploadAsyncTask(Context context, File file, String tag) {
		super(context, file, tag);
	}

	@Override
	protected void onPostExecute(String s) {
		EventBus.getDefault().post(new SocketConnectMessage(2100, s));
	}
}
