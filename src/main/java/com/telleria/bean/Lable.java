/*
 * Holds a single course label name behind a getter and setter.
 */
package com.telleria.bean;

/**
 * 课程分类标签
 */
public class Lable {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
