/*
 * A plain holder for a local file row. Only comM can be read back; file path, head image path and
 * type are set-only.
 */
package com.zaldarix.model;

/**
 * 文件消息(仅本地显示)
 */
public class FileMessage {
	private boolean comM;
	private String filePath;
	private String headImgPath;
	private MessageType messageType;

	public boolean isComM() {
		return comM;
	}

	public void setComM(boolean comM) {
		this.comM = comM;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setHeadImgPath(String headImgPath) {
		this.headImgPath = headImgPath;
	}

	public void setMessageType(MessageType messageType) {
		this.messageType = messageType;
	}
}
