package com.zaldarix.internet;

import android.app.Activity;
import android.content.Context;

/**
 * 聊天用到的服务器地址。主机取自系统属性 stub.host(默认 127.0.0.1)：
 * 工单/帮助中心 HTTP 接口在 8361 端口，socket.io 聊天服务在 8362 端口。
 */
public class HttpAPI {

	private static String host() {
		return "http://" + System.getProperty("stub.host", "127.0.0.1");
	}

	/**
	 * socket.io 聊天服务地址
	 */
	public static String getChatServerUrl() {
		return host() + ":8362";
	}

	/**
	 * 初始化聊天用户(POST)，返回 {appid, kchat_id, kf5_user_id}
	 */
	public static String getInitIMUserApi(Context context) {
		return host() + ":8361/chat/init_im_user";
	}

	/**
	 * 上传聊天图片和语音(POST multipart)，返回 {data:{token}} 或 {error, message}
	 */
	public static String getUploadAttachmentAPI(Activity activity) {
		return host() + ":8361/chat/upload";
	}
}
