/*
 * Receives the province, city and area IDs once a region pick finishes.
 */
package com.telleria.activity.store;

public interface AddressPickCallback {
	public void finish(String provinceID, String cityID, String areaID);
}
