/*
 * NetCloud.sendGetFileRequest passes this to its download task; receives a MessageStatus.
 */
package com.cyvelix.api;

import com.cyvelix.model.MessageStatus;

/**
 * 文件下载完成回调
 */
public interface DataLoadListener {

	void onLoadData(MessageStatus status);
}
