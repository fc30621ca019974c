/*
 * Adapter for the city page. It shares its list object with CityListView, which refills that list
 * and then calls notifyDataSetChanged. It highlights the row whose code equals the owner's
 * selectedCode.
 */
package com.telleria.activity.store.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.bean.AddressManager.City;
import com.xinyi.wjy.R;

import java.util.List;

class CityListAdapter extends BaseAdapter {

	private List<City> cities;

	public int getCount() {
		return cities != null ? cities.size() : 0;
	}

	public Object getItem(int position) {
		return cities.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(owner.context);
		// A new row is inflated on every call and convertView is ignored, so a highlight never
		// carries over to another row, and no branch is needed to reset color or icon.
		View view = inflater.inflate(R.layout.address_listiew_item_textview,
				null);
		TextView tvTextName = (TextView) view.findViewById(R.id.tvTextName);
		ImageView ivSelect = (ImageView) view.findViewById(R.id.ivSelect);
		tvTextName.setText(cities.get(position).getName());
		// equals is called on the item code, so a null selectedCode highlights no row.
		if (cities.get(position).getCode().equals(owner.selectedCode)) {
			tvTextName.setTextColor(owner.context.getResources().getColor(
					R.color.wallte_price));
			ivSelect.setVisibility(View.VISIBLE);
		}
		return view;
	}

	final CityListView owner;

	public CityListAdapter(CityListView city, List<City> list) {
		super();
		owner = city;
		cities = list;
	}
}
