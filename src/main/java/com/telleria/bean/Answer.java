/*
 * Serializable pairing of a questionId with a list of answerId values; the setter and getter hand
 * over the same list reference, so outside changes to that list show here too.
 */
package com.telleria.bean;

import java.io.Serializable;
import java.util.List;

public class Answer implements Serializable {
	public static final long serialVersionUID = 1L;
	public List<Integer> answerId;
	public int questionId;

	public List<Integer> getAnswerId() {
		return answerId;
	}

	public int getQuestionId() {
		return questionId;
	}

	public void setAnswerId(List<Integer> answerId) {
		this.answerId = answerId;
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

}
