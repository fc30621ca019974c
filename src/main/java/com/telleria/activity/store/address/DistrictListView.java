/*
 * District page of the address popup. setCode loads the districts of one province and city into
 * the list shared with the adapter and picks the highlighted district. A tap records the code,
 * reports the District to the listener (which closes the popup) and redraws.
 */
package com.telleria.activity.store.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telleria.bean.AddressManager;
import com.telleria.bean.AddressManager.District;
import com.telleria.util.StringUtils;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

public class DistrictListView implements AdapterView.OnItemClickListener {

	Context context;
	private ListView listView;
	private AddressSelectListener listener;
	private DistrictListAdapter adapter;
	/**
	 * Both codes start at the manager's defaults, so the first setCode compares against them.
	 */
	private String provinceCode = AddressManager.newInstance().getDefaultProvinceCode();
	private String cityCode = AddressManager.newInstance().getDefaultCityCode();
	private List<District> districts = new ArrayList<District>();
	String selectedCode;

	public DistrictListView(Context context, AddressSelectListener listener) {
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
		adapter = new DistrictListAdapter(this, districts);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return listView;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Stored before the listener is called so the following redraw marks the tapped row.
		selectedCode = districts.get(position).getCode();
		if (listener != null)
			listener.selectDistrict(districts.get(position));
		adapter.notifyDataSetChanged();
	}
	
	public void setCode(String province,String city,String selectedDistrict){
		// The highlight survives only when both codes match the previous call; for example, the
		// same province with another city clears it. A non-empty selectedDistrict then replaces
		// it.
		if(!province.equals(provinceCode)||!city.equals(cityCode)){
			selectedCode = null;
		}
		if(StringUtils.isNoEmpty(selectedDistrict)){
			selectedCode = selectedDistrict;
		}
		cityCode = city;
		provinceCode = province;
		// The list is cleared and refilled in place because the adapter keeps this same list
		// object.
		districts.clear();
		// Looks up province, then its city, then that city's districts, using each result
		// directly.
		List<AddressManager.District> districtslist = AddressManager.newInstance().findProvinceByCode(province).findCityByCode(city).getAllDistricts();
		districts.addAll(districtslist);
		adapter.notifyDataSetChanged();
	}
}
