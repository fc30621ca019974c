/*
 * Callbacks from the three address list pages, one per level, fired on a tap.
 */
package com.telleria.activity.store.address;

import com.telleria.bean.AddressManager;

public interface AddressSelectListener {
	void selectProvince(AddressManager.Province province);
	void selectCity(AddressManager.City city);
	void selectDistrict(AddressManager.District district);
}
