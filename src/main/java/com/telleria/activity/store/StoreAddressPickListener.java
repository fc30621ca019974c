/*
 * Takes the three IDs from a region pick and stores them as the activity's province, city and area
 * codes. It then shows the address text that AddressManager builds from them in addressEdit.
 */
package com.telleria.activity.store;

import com.telleria.bean.AddressManager;

class StoreAddressPickListener implements AddressPickCallback {

	final StoreAdressActivity activity;

	StoreAddressPickListener(StoreAdressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void finish(String provinceID, String cityID, String areaID) {
		activity.provinceCode = provinceID;
		activity.cityCode = cityID;
		activity.areaCode = areaID;
		String address = AddressManager.newInstance().getAddress(provinceID,
				cityID, areaID);
		activity.addressEdit.setText(address);
	}
}
