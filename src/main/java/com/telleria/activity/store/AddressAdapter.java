/*
 * Lists the receive addresses held by the AddressManager singleton, and re-reads that list on
 * every count, item and view call. Each row's controls depend on the owning
 * ManageAddressActivity's manageMode and isSingleSelect fields. Other listeners in this package
 * change those fields and then call notifyDataSetChanged to redraw the list. Invalid addresses are
 * greyed out and their text is prefixed with a reason in parentheses.
 */
package com.telleria.activity.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.adapter.ViewFinder;
import com.telleria.bean.AddressManager;
import com.telleria.bean.ReceiveAddress;
import com.telleria.util.StringUtils;
import com.xinyi.wjy.R;

class AddressAdapter extends BaseAdapter {

	/**
	 * Supplies the inflater, resources and strings, and holds the manageMode and isSingleSelect
	 * flags that decide which row controls are shown.
	 */
	final ManageAddressActivity activity;

	AddressAdapter(ManageAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The size is read from the manager each time, and the positions passed to getItem and
		// getView index this same list.
		return AddressManager.newInstance().getAllAddresses().size();
	}

	@Override
	public Object getItem(int position) {
		return AddressManager.newInstance().getAllAddresses().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids do not stay with an address when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so the layout is inflated only when there is no view to reuse.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(R.layout.address_item, null);
		}
		TextView nameView = ViewFinder.get(convertView, R.id.address_name);
		TextView contactView = ViewFinder.get(convertView, R.id.address_contact);
		TextView addrView = ViewFinder.get(convertView, R.id.address);
		ImageView checkedView = ViewFinder.get(convertView, R.id.checkedSelect);
		ImageView modifyBtn = ViewFinder.get(convertView, R.id.modify_btn);
		FrameLayout modifyLayout = ViewFinder.get(convertView, R.id.modify_layout);
		ReceiveAddress receiveAddress = (ReceiveAddress) AddressManager.newInstance().getAllAddresses().get(position);
		nameView.setText(receiveAddress.consignee);
		contactView.setText(receiveAddress.tel);
		// Mode 0 is selection. In single-select the modify area is hidden. In multi-select a check
		// icon reflects whether the manager has this position selected. Any other mode shows the
		// edit button and hides the check.
		if (activity.manageMode == 0) {
			if (activity.isSingleSelect) {
				modifyLayout.setVisibility(View.GONE);
			} else {
				modifyLayout.setVisibility(View.VISIBLE);
				modifyBtn.setVisibility(View.INVISIBLE);
				checkedView.setVisibility(View.VISIBLE);
				if (AddressManager.newInstance().isSelectAddressPos(position)) {
					checkedView.setBackgroundResource(R.drawable.icon_adress_selected);
				} else {
					checkedView.setBackgroundResource(R.drawable.icon_adress_unselected);
				}
			}
		} else {
			// Only single-select needs the modify area made visible here, because mode 0 hides it
			// only in that case.
			if (activity.isSingleSelect) {
				modifyLayout.setVisibility(View.VISIBLE);
			}
			modifyBtn.setVisibility(View.VISIBLE);
			checkedView.setVisibility(View.INVISIBLE);
		}
		// Region and detail are joined with no separator.
		String fullAddr = receiveAddress.address + receiveAddress.detailAddress;
		// For invalid addresses this overrides the visibility set above. In mode 0 both controls
		// are hidden, so the row cannot be selected. Otherwise only the edit button stays. A
		// valid_msg of "X" gives "(X)" followed by the address.
		if (!receiveAddress.is_valid) {
			if (activity.manageMode == 0) {
				modifyBtn.setVisibility(View.INVISIBLE);
				checkedView.setVisibility(View.INVISIBLE);
			} else {
				modifyBtn.setVisibility(View.VISIBLE);
				checkedView.setVisibility(View.INVISIBLE);
			}
			nameView.setTextColor(activity.getResources().getColor(R.color.gray_text));
			if (StringUtils.isNoEmpty(receiveAddress.valid_msg)) {
				fullAddr = "(" + receiveAddress.valid_msg + ")" + fullAddr;
			} else {
				fullAddr = "(" + activity.getString(R.string.depot_no_address) + ")" + fullAddr;
			}
		} else {
			// Valid rows set the name colour explicitly, so a recycled row that was greyed does
			// not stay grey.
			nameView.setTextColor(activity.getResources().getColor(R.color.regis_account_exist));
		}
		addrView.setText(fullAddr);
		return convertView;
	}

}
