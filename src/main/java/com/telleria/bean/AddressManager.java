/*
 * Holds the user's receive addresses in one shared instance kept in a static field, syncs them
 * with the server and reports results as Observer events, and builds a province, city and district
 * tree from a bundled SQLite address table. fetchAllAddresses hands the reply to
 * AddressListCallback, which calls onAddressesFetched to replace the list while keeping which ids
 * were selected. Saves go out with a SaveAddressCallback that gets the address and its position,
 * while deletes drop the row locally first and send delete_address at once. The region tree is
 * loaded on first use and then cached in provinces.
 */
package com.telleria.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.telleria.activity.MyApplication;
import com.telleria.api.UserApi;
import com.telleria.bean.store.CacheAddressBean;
import com.telleria.common.AppConfig;
import com.telleria.common.CachePaths;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址管理: the user's receive addresses with their selection, kept in sync with the server,
 * and the province/city/district tree read from the bundled address database. Events, each with a
 * Bundle: all_addresses_fetched, add_address, modify_address (code, pos) and delete_address (code,
 * id).
 */
public class AddressManager extends Observer {
	/**
	 * newInstance creates this on its first call and returns the same object afterwards.
	 */
	private static AddressManager ins;

	/**
	 * getAllAddresses hands out this same list object, so callers see later replacements and
	 * clears in place.
	 */
	List<ReceiveAddress> addresses = new ArrayList<ReceiveAddress>();
	/**
	 * Null until getAllProvinces first loads the tree; it then stays cached for the life of the
	 * manager.
	 */
	private List<Province> provinces;

	public static AddressManager newInstance() {
		if (ins == null) {
			ins = new AddressManager();
		}
		return ins;
	}

	/** experience 1 asks for addresses valid for a try-buy of the goods spu. */
	public void fetchAllAddresses(String spu, int experience) {
		UserApi.getAllAddress(AppConfig.appContext, experience, spu, new AddressListCallback(this));
	}

	/** Replaces the list, keeping the selection of addresses that are still there. */
	void onAddressesFetched(List<ReceiveAddress> list) {
		// Selected ids must be read before the list is cleared below: if ids 3 and 7 were selected
		// and the reply holds 7 and 9, only 7 comes back selected.
		List<Integer> selected = getAllSelectedAddressIds();
		for (ReceiveAddress address : list) {
			address.isSelected = selected.contains(address.id);
		}
		addresses.clear();
		addresses.addAll(list);
	}

	public List<ReceiveAddress> getAllAddresses() {
		return addresses;
	}

	public ReceiveAddress getAddressById(int id) {
		for (ReceiveAddress address : addresses) {
			if (address.id == id) {
				return address;
			}
		}
		return null;
	}

	public void addAddress(ReceiveAddress address) {
		// -1 marks a new address: saveAddress then sends no id and passes mode 0 to UserApi.
		saveAddress(address, -1);
	}

	public void modifyAddress(int position, ReceiveAddress address) {
		saveAddress(address, position);
	}

	private void saveAddress(ReceiveAddress address, int position) {
		Map<String, Object> params = new HashMap<String, Object>();
		// An edit names the existing record by its id, and mode 1 is passed below.
		if (position != -1) {
			params.put("id", address.id);
		}
		params.put("consignee", address.consignee);
		params.put("tel", address.tel);
		params.put("province_code", address.province_code);
		params.put("city_code", address.city_code);
		params.put("area_code", address.area_code);
		params.put("address", address.address);
		params.put("detailAddress", address.detailAddress);
		// The position travels to SaveAddressCallback, which handles the reply and its event.
		UserApi.addOrModifyAddress(position == -1 ? 0 : 1, AppConfig.appContext, params,
				new SaveAddressCallback(this, address, position));
	}

	public void deleteAddress(int position) {
		// The row leaves the local list before the server is asked, and delete_address with code 0
		// is sent here, not from AddressDeleteCallback; an out-of-range position throws before any
		// request.
		ReceiveAddress address = addresses.remove(position);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", address.id);
		UserApi.deleteAddress(params, new AddressDeleteCallback(this));
		Bundle data = new Bundle();
		data.putInt("code", 0);
		data.putInt("id", address.id);
		dispatchEvent("delete_address", data);
	}

	/** Adds an address cached with a goods sku, unless one with its id is known. */
	public void addReceiveAddress(CacheAddressBean address) {
		// Duplicates are skipped by id, so adding the same cached address twice keeps one entry.
		if (getAddressById(address.id) == null) {
			addresses.add(address);
		}
	}

	public void clear() {
		addresses.clear();
	}

	public void clearSelectAddress() {
		for (ReceiveAddress address : addresses) {
			address.isSelected = false;
		}
	}

	public void setSelectedAddressAll() {
		for (ReceiveAddress address : addresses) {
			address.isSelected = true;
		}
	}

	/** Toggles the address at position (multi-select). */
	public void setSelectedAddress(int position) {
		ReceiveAddress address = addresses.get(position);
		address.isSelected = !address.isSelected;
	}

	public void setSingleSelectedAddress(int position) {
		// Clearing first keeps at most one address selected.
		clearSelectAddress();
		addresses.get(position).isSelected = true;
	}

	public void setSingleSelectedIdAddress(int id) {
		clearSelectAddress();
		ReceiveAddress address = getAddressById(id);
		// An unknown id leaves nothing selected, since the clear has already run.
		if (address != null) {
			address.isSelected = true;
		}
	}

	public boolean isSelectAddressPos(int position) {
		return addresses.get(position).isSelected;
	}

	public List<Integer> getAllSelectedAddressIds() {
		List<Integer> ids = new ArrayList<Integer>();
		for (ReceiveAddress address : addresses) {
			if (address.isSelected) {
				ids.add(address.id);
			}
		}
		return ids;
	}

	public List<Province> getAllProvinces() {
		// Loaded only once; an empty table gives an empty list, which is cached too, so the
		// database is not read again.
		if (provinces == null) {
			provinces = loadRegions();
		}
		return provinces;
	}

	public Province findProvinceByCode(String code) {
		for (Province province : getAllProvinces()) {
			if (province.code.equals(code)) {
				return province;
			}
		}
		return null;
	}

	public String getDefaultProvinceCode() {
		List<Province> list = getAllProvinces();
		// Empty string when no provinces were loaded; otherwise the code of the first province in
		// table id order.
		return list.isEmpty() ? "" : list.get(0).code;
	}

	public String getDefaultCityCode() {
		List<Province> list = getAllProvinces();
		// Takes the first city of the first province; empty string when either list is empty.
		return list.isEmpty() || list.get(0).cities.isEmpty() ? "" : list.get(0).cities.get(0).code;
	}

	/** The region text for three codes, e.g. "江苏省南京市玄武区"; unknown parts are left out. */
	public String getAddress(String provinceCode, String cityCode, String districtCode) {
		StringBuilder sb = new StringBuilder();
		Province province = findProvinceByCode(provinceCode);
		if (province != null) {
			sb.append(province.name);
			// Each lower level is searched only inside its parent, so a city code from another
			// province yields just the province name.
			City city = province.findCityByCode(cityCode);
			if (city != null) {
				sb.append(city.name);
				District district = city.findDistrictByCode(districtCode);
				if (district != null) {
					sb.append(district.name);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Reads table com_telleria_db_Adress(name, code, pcode): provinces have pcode "0", cities the
	 * province code, districts the city code.
	 */
	private List<Province> loadRegions() {
		// writeDB is called on the application instance, when one exists, before the database file
		// is opened read-only.
		if (MyApplication.instance != null) {
			MyApplication.instance.writeDB();
		}
		List<String[]> rows = new ArrayList<String[]>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(CachePaths.databasePath, null, SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.rawQuery("select name, code, pcode from com_telleria_db_Adress order by id", null);
		// Rows are copied out first, so the cursor and database are closed in the finally block
		// before the tree is built.
		try {
			while (cursor.moveToNext()) {
				rows.add(new String[] { cursor.getString(0), cursor.getString(1), cursor.getString(2) });
			}
		} finally {
			cursor.close();
			db.close();
		}
		List<Province> list = new ArrayList<Province>();
		Map<String, Province> provinceMap = new HashMap<String, Province>();
		Map<String, City> cityMap = new HashMap<String, City>();
		// Three passes over the same rows, provinces first, then cities whose pcode is a province
		// code, then districts whose pcode is a city code, so a child row listed before its parent
		// is still attached: a city row (code 11, pcode 1) before its province row (code 1, pcode
		// 0) still ends up under that province.
		for (String[] row : rows) {
			if ("0".equals(row[2])) {
				Province province = new Province(row[0], row[1]);
				provinceMap.put(row[1], province);
				list.add(province);
			}
		}
		for (String[] row : rows) {
			if (provinceMap.containsKey(row[2])) {
				City city = new City(row[0], row[1]);
				cityMap.put(row[1], city);
				// Within each level, children keep the query's id order.
				provinceMap.get(row[2]).cities.add(city);
			}
		}
		// A row whose pcode matches no province or city is dropped without error.
		for (String[] row : rows) {
			if (cityMap.containsKey(row[2])) {
				cityMap.get(row[2]).districts.add(new District(row[0], row[1]));
			}
		}
		return list;
	}

	/** A named place of the address tree. */
	static class Region {
		final String name;
		final String code;

		Region(String name, String code) {
			this.name = name;
			this.code = code;
		}

		public String getName() {
			return name;
		}

		public String getCode() {
			return code;
		}
	}

	public static class District extends Region {
		District(String name, String code) {
			super(name, code);
		}
	}

	public static class City extends Region {
		final List<District> districts = new ArrayList<District>();

		City(String name, String code) {
			super(name, code);
		}

		public List<District> getAllDistricts() {
			return districts;
		}

		public District findDistrictByCode(String code) {
			for (District district : districts) {
				if (district.code.equals(code)) {
					return district;
				}
			}
			return null;
		}
	}

	public static class Province extends Region {
		final List<City> cities = new ArrayList<City>();

		Province(String name, String code) {
			super(name, code);
		}

		public List<City> getAllCities() {
			return cities;
		}

		/**
		 * Linear scan over this province's cities; returns null when none has the code.
		 */
		public City findCityByCode(String code) {
			for (City city : cities) {
				if (city.code.equals(code)) {
					return city;
				}
			}
			return null;
		}
	}
}
