/*
 * A plain holder for an attachment. id, size and created are set-only; name, type, url and
 * localPath have getters.
 */
package com.zaldarix.model;

/**
 * 消息附带的上传文件：url 为服务器地址，localPath 为本机文件
 */
public class Upload {
	private int id;
	private String name;
	private String type;
	private String url;
	/**
	 * An int, so values above 2147483647 cannot be held.
	 */
	private int size;
	private long created;
	private String localPath;

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}
}
