package com.telleria.bean;

import java.io.Serializable;

/**
 * 收货地址. The region codes come from the province/city/district picker (see AddressManager);
 * address holds the region text and detailAddress the street part.
 */
public class ReceiveAddress implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String consignee = "";
	public String tel = "";
	public String province_code = "";
	public String city_code = "";
	public String area_code = "";
	public String address = "";
	public String detailAddress = "";
	public String postcode = "";
	/** 运费, empty for none */
	public String postage = "";
	public boolean is_valid = true;
	public String valid_msg = "";
	public boolean isSelected = false;

	@Override
	public ReceiveAddress clone() {
		try {
			return (ReceiveAddress) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
