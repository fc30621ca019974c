/*
 * Holds a teacher's profile: nickname, id, avatar images, an about text, a list of Media courses
 * and whether the current user follows them, with a getter and setter for each field.
 */
package com.telleria.bean;

import java.io.Serializable;
import java.util.List;

public class Teacher implements Serializable {

	/**
	 * 老师类
	 */
	public static final long serialVersionUID = 1L;

	public String nickname = "";
	public int id;
	/**
	 * headimg and smallAvatar have no initializer, so they stay null until set, unlike nickname
	 * and about.
	 */
	public String headimg;
	public String smallAvatar;
	public String about = "";
	public List<Media> courses;

	public String getAbout() {
		return about;
	}

	public List<Media> getCourses() {
		return courses;
	}

	public String getHeadimg() {
		return headimg;
	}

	public int getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSmallAvatar() {
		return smallAvatar;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public void setCourses(List<Media> courses) {
		this.courses = courses;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setSmallAvatar(String smallAvatar) {
		this.smallAvatar = smallAvatar;
	}

	@Override
	public String toString() {
		return "Teacher [nickname=" + nickname + ", id=" + id + ", headimg="
				+ headimg + ", smallAvatar=" + smallAvatar + ", about="
				+ about + ", courses=" + courses + ", isFollowed=" + isFollowed
				+ "]";
	}

	/**
	 * 是否被当前用户关注
	 */
	public Boolean isFollowed;

	/**
	 * Returns the boxed Boolean, which is null when the follow state was never set; unboxing it
	 * directly would throw a NullPointerException.
	 */
	public Boolean getIsFollowed() {
		return isFollowed;
	}

	public void setIsFollowed(Boolean isFollowed) {
		this.isFollowed = isFollowed;
	}

}
