/*
 * Forwards an option tap to the adapter's OptionSelectListener with the question's list position,
 * its id, the option index read from the tag set in getView, and that option's text, which
 * setDefault compares again before marking the option checked.
 */
package com.telleria.activity.diagnose.question;

import android.view.View;

import com.telleria.bean.Diagnose;
import com.telleria.bean.OptionBean;

import java.util.List;

class OptionClickListener implements View.OnClickListener{
	final View view;
	final int position;
	final Diagnose diagnose;
	final List options;
	final DiagnoseAdapter adapter;
	OptionClickListener(DiagnoseAdapter adapter,View view, int position,Diagnose diagnose,List options){
		this.adapter = adapter;
		this.view = view;
		this.position = position;
		this.diagnose = diagnose;
		this.options = options;
	}

	@Override
	public void onClick(View v) {
		// 选择答案
		int tag =(Integer)view.getTag();
		adapter.listener.setDefault(position, diagnose.getId(), tag,((OptionBean) options.get(tag)).getOption());
	}
}
