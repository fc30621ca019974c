/*
 * Province page of the address popup. Its adapter is built once from AddressManager's province
 * list. A tap records that province's code, reports it through selectProvince, which moves the
 * popup to the city page, and redraws the highlight.
 */
package com.telleria.activity.store.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telleria.bean.AddressManager;
import com.telleria.bean.AddressManager.Province;
import com.xinyi.wjy.R;

public class ProvinceListView implements AdapterView.OnItemClickListener {

	Context context;
	private ListView listView;
	private AddressSelectListener listener;
	private ProvinceListAdapter adapter;
	String selectedCode;

	public ProvinceListView(Context context, AddressSelectListener listener) {
		this.context = context;
		this.listener = listener;
		initView();
	}

	public ListView getListview() {
		return listView;
	}

	public View initView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		listView = (ListView) inflater.inflate(R.layout.select_address_pop_listview, null);
		// Unlike the city and district pages, this list is never refilled; it keeps the manager's
		// list as returned here.
		adapter = new ProvinceListAdapter(this, AddressManager.newInstance().getAllProvinces());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return listView;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the manager's list again instead of the adapter, so it relies on the same list in
		// the same order that initView passed to the adapter.
		selectedCode = ((Province) AddressManager.newInstance().getAllProvinces().get(position)).getCode();
		if (listener != null)
			listener.selectProvince((Province) AddressManager.newInstance().getAllProvinces().get(position));
		adapter.notifyDataSetChanged();
	}

	/**
	 * Only stores the code with no redraw, so it takes effect when the list is next drawn, as when
	 * setupView seeds it before showing.
	 */
	public void setCode(String selectedCode) {
		this.selectedCode = selectedCode;
	}
}
