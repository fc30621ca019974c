package com.zaldarix.internet;

/**
 * 文件下载入口，ToastCallBack 以它为所属对象
 */
public class DownLoadAPI {
}
