/*
 * Chooses which channel list request to make from the view's class id, sort, brand and page, and
 * passes the answer back to the view. getFilterData registers this presenter as observer of the
 * matching Channeled event before starting the request, and run removes that registration when the
 * event arrives, so each registration serves one answer.
 */
package com.telleria.activity.channeled;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.channel.Channeled;
import com.telleria.bean.channel.UnderWrittingBean;
import com.telleria.callback.UnderWritingListView;

import java.util.ArrayList;

/**
 * 封装分频的筛选逻辑
 */
public class ChanneledListPresenter implements IRunnableWithParams {
	private UnderWritingListView view;

	public ChanneledListPresenter(UnderWritingListView view) {
		this.view = view;
	}

	public void getFilterData() {
		view.dismissEmptyLayout();
		String classid = view.getClssId();
		int sortType = view.getSort();
		int brand = view.getBrand();
		int page = view.getPage();

		// Any active sort or brand (a value other than -1) uses the filter request; with both at
		// -1 the plain class list for classid is fetched.
		if (sortType != -1 || brand != -1) {
			Channeled.getInstance().addObserver(
					Channeled.channeledClassFilterEvent, this, this);
			Channeled.getInstance().getChanneledFilterList(classid, sortType,
					brand, page);
		} else {
			Channeled.getInstance().addObserver(
					Channeled.channeledClassListEvent, this, this);
			Channeled.getInstance().getChanneledClassList(page, classid,
					Channeled.channeledClassListEvent);
		}

	}

	@Override
	public void run(String event, Object[] params) {
		if (event.equals(Channeled.channeledClassListEvent)) {
			Channeled.getInstance().removeObserver(
					Channeled.channeledClassListEvent, this, this);
		} else if (event.equals(Channeled.channeledClassFilterEvent)) {
			Channeled.getInstance().removeObserver(
					Channeled.channeledClassFilterEvent, this, this);
		}
		// params[0] is the result code; only 0 carries a list in params[1], and every other code,
		// -4 included, shows the empty layout.
		int code = (Integer) params[0];
		if (code == 0) {
			ArrayList<UnderWrittingBean> data = (ArrayList<UnderWrittingBean>) params[1];
			view.refreshView(data);
		} else if (code == -4) {
			view.addEmptyLayout();
		} else {
			view.addEmptyLayout();
		}

	}

}
