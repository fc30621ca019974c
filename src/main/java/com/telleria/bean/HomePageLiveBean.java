/*
 * Serializable card data for a live lesson: lesson and course ids, cover image, viewer number and
 * a status string. Strings start empty and ints start at 0; the getters and setters only read and
 * write the private fields.
 */
package com.telleria.bean;

import java.io.Serializable;

public class HomePageLiveBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int lesson_id;// 直播及其回放id
	private int course_id;// 课程id
	private String image = "";// 直播封面
	private int number;// 直播人数
	private String status = "";

	public int getCourse_id() {
		return course_id;
	}

	public String getImage() {
		return image;
	}

	public int getLesson_id() {
		return lesson_id;
	}

	public int getNumber() {
		return number;
	}

	public String getStatus() {
		return status;
	}

	public void setCourse_id(int course_id) {
		this.course_id = course_id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLesson_id(int lesson_id) {
		this.lesson_id = lesson_id;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
