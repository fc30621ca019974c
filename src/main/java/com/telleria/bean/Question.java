/*
 * Describes one questionnaire question: an id, a name, a multipled marker telling single from
 * multiple choice, an isadd flag, and its list of Options answers.
 */
package com.telleria.bean;

import java.io.Serializable;
import java.util.List;

public class Question implements Serializable {

	public static final long serialVersionUID = 1L;
	public int id;
	public String name = "";
	public String multipled = "";// 该项是单选题还是多选
	public boolean isadd;
	/**
	 * Left null until set, unlike name and multipled, which start as empty strings, so callers
	 * must check it before iterating.
	 */
	public List<Options> options;// 该项里面有答案

	public int getId() {
		return id;
	}
	public String getMultipled() {
		return multipled;
	}

	public String getName() {
		return name;
	}
	public List<Options> getOptions() {
		return options;
	}

	
	public boolean isIsadd() {
		return isadd;
	}
	public void setId(int id) {
		this.id = id;
	}

	public void setIsadd(boolean isadd) {
		this.isadd = isadd;
	}
	public void setMultipled(String multipled) {
		this.multipled = multipled;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOptions(List<Options> options) {
		this.options = options;
	}

}
