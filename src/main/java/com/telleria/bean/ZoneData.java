package com.telleria.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城专区: a name and its images. An image with an encoding (spu) opens that goods, otherwise its
 * linked page.
 */
public class ZoneData {
	public String name;
	public List<ImageData> images = new ArrayList<ImageData>();

	public String getName() {
		return name;
	}

	public List<ImageData> getAllImageDatas() {
		return images;
	}

	public static class ImageData {
		public String imageUrl;
		public String title;
		public String linkedUrl;
		public String encoding;
		/** 承销商品 */
		public boolean isChannel;

		public String getImageUrl() {
			return imageUrl;
		}

		public String getTitle() {
			return title;
		}

		public String getLinkedUrl() {
			return linkedUrl;
		}

		public String getEncoding() {
			return encoding;
		}

		public boolean isChannel() {
			return isChannel;
		}
	}
}
