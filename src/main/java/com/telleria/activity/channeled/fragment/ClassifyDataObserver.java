/*
 * Routes the category load result from ChannelMainMannager to ChannelClassifyFragment; the first
 * param is a status flag, and only the category event key is handled.
 */
package com.telleria.activity.channeled.fragment;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.util.ToastUtils;
import com.xinyi.wjy.R;

/**
 *  类目数据观察器
 */
class ClassifyDataObserver implements IRunnableWithParams {
	final ChannelClassifyFragment fragment;

	ClassifyDataObserver(ChannelClassifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run(String eventKey, Object[] params) {
		if ("channel_main_cls_envent".equals(eventKey)) {
			int flag = (Integer) params[0];
			// A flag of 0 renders the rows, -4 shows the message carried in the second param, and
			// any other flag shows the generic network failure text.
			if (flag == 0) {
				fragment.getPageName();
			} else if (flag == -4) {
                ToastUtils.showLong(fragment.context, params[1].toString());
            } else {
                ToastUtils.showLong(fragment.context, fragment.context.getString(R.string.loading_network_fail_text));
			}
		}
	}
}
