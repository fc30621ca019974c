/*
 * Serializable course record with teachers, a nested lesson, counts and price, exposed through
 * public fields and matching getters and setters.
 */
package com.telleria.bean;

import java.io.Serializable;
import java.util.List;

public class Course implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String title = "";
	public String smallPicture = "";
	public String studentNum = "";
	public String price = "";
	public List<Teacher> teacherIds;
	/**
	 * Boolean wrappers, so both are null until set, and unboxing them to boolean would then throw.
	 */
	public Boolean isLiveing, isFree;
	/**
	 * Another Course nested as the lesson; null until set.
	 */
	public Course lesson;
	/**
	 * Unlike the other strings, hitNum starts null.
	 */
	public String hitNum;
	public String about = "";

	public String getAbout() {
		return about;
	}

	public String getHitNum() {
		return hitNum;
	}

	public int getId() {
		return id;
	}

	public Boolean getIsFree() {
		return isFree;
	}

	public Boolean getIsLiveing() {
		return isLiveing;
	}

	public Course getLesson() {
		return lesson;
	}

	public String getPrice() {
		return price;
	}

	public String getSmallPicture() {
		return smallPicture;
	}

	public String getStudentNum() {
		return studentNum;
	}

	public List<Teacher> getTeacherIds() {
		return teacherIds;
	}

	public String getTitle() {
		return title;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public void setHitNum(String hitNum) {
		this.hitNum = hitNum;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsFree(Boolean isFree) {
		this.isFree = isFree;
	}

	public void setIsLiveing(Boolean isLiveing) {
		this.isLiveing = isLiveing;
	}

	public void setLesson(Course lesson) {
		this.lesson = lesson;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setSmallPicture(String smallPicture) {
		this.smallPicture = smallPicture;
	}

	public void setStudentNum(String studentNum) {
		this.studentNum = studentNum;
	}

	public void setTeacherIds(List<Teacher> teacherIds) {
		this.teacherIds = teacherIds;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Prints id, title, picture, student count, price, teachers and isLiveing. The fields about,
	 * hitNum, isFree and lesson are left out, so a nested lesson is never printed.
	 */
	@Override
	public String toString() {
		return "Course [id=" + id + ", title=" + title + ", smallPicture="
				+ smallPicture + ", studentNum=" + studentNum + ", price="
				+ price + ", teacherIds=" + teacherIds + ", isLiveing="
				+ isLiveing + "]";
	}

}
