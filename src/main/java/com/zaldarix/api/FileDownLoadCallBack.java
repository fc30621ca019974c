package com.zaldarix.api;

/**
 * 文件下载结束的回调，result 为 "success"、"error" 或 null
 */
public interface FileDownLoadCallBack {

	void onResult(String result);
}
