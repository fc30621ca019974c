package com.telleria.bean;

/**
 * 诊断选项: its text and score; check is the user's local choice.
 */
public class OptionBean {
	private String option;
	private int score;
	private boolean check;

	public String getOption() {
		return option;
	}

	public void setOption(String option) {
		this.option = option;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
