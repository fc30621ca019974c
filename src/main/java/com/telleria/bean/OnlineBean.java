/*
 * Serializable record with a tpl_type number, title, image and background addresses, designer id,
 * download count and time, placeholder data, price, creation data and stop and delete flags, all
 * public.
 */
package com.telleria.bean;

import java.io.Serializable;

public class OnlineBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public int tpl_type;
	public String title = "";
	public String image_url = "";
	public String img_backgroud = "";
	public String designer_id = "";
	public String downloads = "";
	public String download_at = "";
	public String data_place_holder = "";
	public String buy = "";
	public String price = "";
	public String created_at = "";
	public String creater = "";
	public String is_stop = "";
	public String is_delete = "";

}
