/*
 * Serializable holder for share content: page url, image url, title, description and text. The QQ,
 * Qzone and WeChat shares use every field except text, and the Weibo share also uses text as the
 * message body and default text. Any field may be null, and nothing here checks them.
 */
package com.telleria.social;

import java.io.Serializable;

public class SocialConfig implements Serializable {

	private String url, image, title, description, text;

	public SocialConfig() {

	}

	public SocialConfig(String url, String image, String title,
			String description, String text) {
		this.url = url;
		this.image = image;
		this.title = title;
		this.description = description;
		this.text = text;
	}

	public String getDescription() {
		return description;
	}

	public String getImage() {
		return image;
	}

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
