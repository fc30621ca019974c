/*
 * Serializable media item with an id, a title and a media address, with getters, setters and a
 * toString that prints all three.
 */
package com.telleria.bean;

import java.io.Serializable;

public class Media implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String title = "";
	public String mediaUri = "";

	public int getId() {
		return id;
	}

	public String getMediaUri() {
		return mediaUri;
	}

	public String getTitle() {
		return title;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMediaUri(String mediaUri) {
		this.mediaUri = mediaUri;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return "Media [id=" + id + ", title=" + title + ", mediaUri="
				+ mediaUri + "]";
	}

}
