/*
 * City page of the address popup: a ListView whose adapter shares this class's cities list.
 * setCode loads one province's cities into that list and decides which city stays highlighted. A
 * tap records the code, reports the City to the listener and redraws the list.
 */
package com.telleria.activity.store.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telleria.bean.AddressManager;
import com.telleria.bean.AddressManager.City;
import com.telleria.util.StringUtils;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

public class CityListView implements AdapterView.OnItemClickListener {

	Context context;
	private ListView listView;
	private AddressSelectListener listener;
	private CityListAdapter adapter;
	/**
	 * Starts at the default province code, so the first setCode compares against it.
	 */
	private String provinceCode = AddressManager.newInstance()
			.getDefaultProvinceCode();
	private List<City> cities = new ArrayList<AddressManager.City>();
	String selectedCode;

	public CityListView(Context context, AddressSelectListener listener) {
		this.context = context;
		this.listener = listener;
		initView();
	}

	public ListView getListview() {
		return listView;
	}

	public View initView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		listView = (ListView) inflater.inflate(
				R.layout.select_address_pop_listview, null);
		adapter = new CityListAdapter(this, cities);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return listView;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Set before the listener call so the redraw that follows shows the new highlight.
		selectedCode = cities.get(position).getCode();
		if (listener != null)
			listener.selectCity(cities.get(position));
		adapter.notifyDataSetChanged();
	}

	public void setCode(String province, String selectedCity) {
		// A different province drops the old highlight, and a non-empty selectedCity then
		// overrides it. With the same province and a null city, the earlier highlight stays; with
		// a new province and a null city, no row is highlighted.
		if (!province.equals(provinceCode)) {
			selectedCode = null;
		}
		if (StringUtils.isNoEmpty(selectedCity)) {
			selectedCode = selectedCity;
		}
		provinceCode = province;
		// The list is refilled in place rather than replaced because the adapter holds this same
		// reference.
		cities.clear();
		List<City> citieslist = AddressManager.newInstance()
				.findProvinceByCode(province).getAllCities();
		cities.addAll(citieslist);
		adapter.notifyDataSetChanged();
	}
}
