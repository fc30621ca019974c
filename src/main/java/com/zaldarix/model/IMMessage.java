/*
 * A plain mutable holder for one chat message. Most fields have a getter and a setter, but userId
 * and uploadId are set-only. Nothing is validated, so status accepts any int, not just the three
 * listed codes.
 */
package com.zaldarix.model;

/**
 * 一条聊天消息。value 是客户端生成的标记(发送时间)，用来把服务器回执和本地消息对上；
 * status: 1 发送中, 0 成功, -1 失败
 */
public class IMMessage {
	private int id;
	private int chatId;
	private int userId;
	private int uploadId;
	private long created;
	private String message;
	private String name;
	private String role;
	private String type;
	/**
	 * Matches the v field that SocketRequestParams sends as tag, which the reply message carries
	 * back.
	 */
	private String value;
	private boolean read;
	private boolean com;
	/**
	 * Defaults to 0, the success code, so a new message counts as sent until status is set to 1 or
	 * -1.
	 */
	private int status;
	/**
	 * Attachment details; this stays null until setUpload is called.
	 */
	private Upload upload;
	private MessageType messageType;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getChatId() {
		return chatId;
	}

	public void setChatId(int chatId) {
		this.chatId = chatId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUploadId(int uploadId) {
		this.uploadId = uploadId;
	}

	public long getCreated() {
		return created;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public boolean isCom() {
		return com;
	}

	public void setCom(boolean com) {
		this.com = com;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Upload getUpload() {
		return upload;
	}

	public void setUpload(Upload upload) {
		this.upload = upload;
	}

	public MessageType getMessageType() {
		return messageType;
	}

	public void setMessageType(MessageType messageType) {
		this.messageType = messageType;
	}
}
