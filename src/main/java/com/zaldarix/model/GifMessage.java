/*
 * A plain holder for a local GIF row. comM and imageSource can be read back, while head image path
 * and type are set-only. Nothing is validated, so a null path is kept.
 */
package com.zaldarix.model;

/**
 * GIF 图片消息(仅本地显示)，imageSource 为本机文件路径
 */
public class GifMessage {
	private boolean comM;
	private String imageSource;
	private String headImgPath;
	private MessageType messageType;

	public boolean isComM() {
		return comM;
	}

	public void setComM(boolean comM) {
		this.comM = comM;
	}

	public String getImageSource() {
		return imageSource;
	}

	public void setImageSource(String imageSource) {
		this.imageSource = imageSource;
	}

	public void setHeadImgPath(String headImgPath) {
		this.headImgPath = headImgPath;
	}

	public void setMessageType(MessageType messageType) {
		this.messageType = messageType;
	}
}
