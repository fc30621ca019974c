package com.telleria.fragment;

import com.telleria.bean.Observer;
import com.telleria.bean.channel.Channeled;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists from Channeled: its replies carry a code (0 with the list, -4 for no data) and then the
 * list.
 */
abstract class ChanneledListFragment<T> extends ObserverListFragment<T> {

	@Override
	Observer observer() {
		return Channeled.getInstance();
	}

	@SuppressWarnings("unchecked")
	@Override
	List<T> result(Object[] params) {
		int code = (Integer) params[0];
		return code == 0 ? (List<T>) params[1] : code == -4 ? new ArrayList<T>() : null;
	}
}
