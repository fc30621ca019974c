/*
 * Pairs an int event code with an untyped payload whose type depends on the code. For example,
 * 2100 from VoiceUploadAsyncTask carries a String.
 */
package com.zaldarix.model;

/**
 * EventBus 上传递的连接与消息事件：status 为事件码，object 为附带的数据
 */
public class SocketConnectMessage {
	private int status;
	private Object object;

	/**
	 * Leaves status at 0 and object at null until the setters run.
	 */
	public SocketConnectMessage() {
	}

	public SocketConnectMessage(int status, Object object) {
		this.status = status;
		this.object = object;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}
