/*
 * One ticket reply: text, author name, creation time, send state and attachments. requester can be
 * set but has no getter.
 */
package com.cyvelix.model;

import java.util.List;

/**
 * 工单回复
 */
public class Comment {

	private String content;

	private String author_name;

	private String created_at;

	/**
	 * One of SUCCESS, SENDING or FAILED, and null until setMessageStatu is called.
	 */
	private MessageStatu messageStatu;

	/**
	 * These attachments feed FeedBackDetailAdapter$ImageAdapter, one cell each.
	 */
	private List<Attachment> list;

	private Requester requester;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAuthor_name() {
		return author_name;
	}

	public void setAuthor_name(String author_name) {
		this.author_name = author_name;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public MessageStatu getMessageStatu() {
		return messageStatu;
	}

	public void setMessageStatu(MessageStatu messageStatu) {
		this.messageStatu = messageStatu;
	}

	public List<Attachment> getList() {
		return list;
	}

	public void setList(List<Attachment> list) {
		this.list = list;
	}

	public void setRequester(Requester requester) {
		this.requester = requester;
	}
}
