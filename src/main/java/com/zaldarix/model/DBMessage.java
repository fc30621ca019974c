/*
 * A plain mutable holder for one stored chat row: id, sender name, content, local file path, a
 * comMeg flag and the display type. Every field has a getter and setter, and nothing is validated,
 * so nulls are stored as given.
 */
package com.zaldarix.model;

/**
 * KF5DBHelper 表中的一行
 */
public class DBMessage {
	/**
	 * The identifier is kept as a string, unlike the int id of IMMessage.
	 */
	private String id;
	private String name;
	private String content;
	private String filePath;
	private boolean comMeg;
	private MessageType messageType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public boolean isComMeg() {
		return comMeg;
	}

	public void setComMeg(boolean comMeg) {
		this.comMeg = comMeg;
	}

	public MessageType getMessageType() {
		return messageType;
	}

	public void setMessageType(MessageType messageType) {
		this.messageType = messageType;
	}
}
