/*
 * Serializable pair of an image address and a link address, with plain getters, setters and a
 * toString that prints both.
 */
package com.telleria.bean;

import java.io.Serializable;

public class ChannelImage implements Serializable {

	private static final long serialVersionUID = 1L;

	public String img = "";
	public String url = "";
	
	/**
	 * 商品图片
	 */
	public String getImg() {
		return img;
	}

	public String getUrl() {
		return url;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "ChannelImage [img=" + img + ", url=" + url + "]";
	}

}
