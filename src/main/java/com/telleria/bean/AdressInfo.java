/*
 * Serializable holder for province, city and area names with matching code fields and an
 * adressInfo string, each starting empty, plus an int area_id that starts at 0.
 */
package com.telleria.bean;

import java.io.Serializable;

public class AdressInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String province = "";
    public String city = "";
    public String area = "";
    public String area_code = "";
    public String province_code = "";
    public String city_code = "";
    public String adressInfo = "";
    public int area_id;
}
