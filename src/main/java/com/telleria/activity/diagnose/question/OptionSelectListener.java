/*
 * Callback for choosing an option, taking the row position, the question id, the option index and
 * the option text.
 */
package com.telleria.activity.diagnose.question;

public interface OptionSelectListener {
	public void setDefault(int position,int tid,int pos,String title);
}
