/*
 * Adapter over the full province list from AddressManager. It inflates a new row on each call and
 * marks the row whose code equals ProvinceListView's selectedCode with a color and a check icon.
 */
package com.telleria.activity.store.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.bean.AddressManager.Province;
import com.xinyi.wjy.R;

import java.util.List;

class ProvinceListAdapter extends BaseAdapter {

	private List<Province> provinces;

	public int getCount() {
		return provinces != null ? provinces.size() : 0;
	}

	public Object getItem(int position) {
		return provinces.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(owner.context);
		// convertView is ignored, so each row starts unstyled and needs no reset for unselected
		// entries.
		View view = inflater.inflate(R.layout.address_listiew_item_textview, null);
		TextView tvTextName = (TextView) view.findViewById(R.id.tvTextName);
		ImageView ivSelect = (ImageView) view.findViewById(R.id.ivSelect);
		tvTextName.setText(provinces.get(position).getName());
		// Calling equals on the item code means a null selectedCode marks no row.
		if (provinces.get(position).getCode().equals(owner.selectedCode)) {
			tvTextName.setTextColor(owner.context.getResources().getColor(R.color.wallte_price));
			ivSelect.setVisibility(View.VISIBLE);
		}
		return view;
	}

	final ProvinceListView owner;

	public ProvinceListAdapter(ProvinceListView province, List<Province> list) {
		super();
		owner = province;
		provinces = list;
	}
}
