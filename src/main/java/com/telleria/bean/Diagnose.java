/*
 * Plain holder for one diagnosis question, its id, text and options, reached only through getters
 * and setters; options stays null until set.
 */
package com.telleria.bean;

import java.util.List;

/**
 * 诊断题目: a question with its options.
 */
public class Diagnose {
	private int id;
	private String question;
	private List<OptionBean> options;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public List<OptionBean> getOptions() {
		return options;
	}

	public void setOptions(List<OptionBean> options) {
		this.options = options;
	}
}
