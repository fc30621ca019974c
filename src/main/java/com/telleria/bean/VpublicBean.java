/*
 * Common request parameters for the item-add call; method, version and format are preset, leaving
 * only access_token to fill.
 */
package com.telleria.bean;

import java.io.Serializable;

public class VpublicBean implements Serializable {

	/**
	 * 微店开店post公共参数
	 */
	private static final long serialVersionUID = 1L;
	public String method="vdian.item.add";  //方法名
	public String access_token="";  //  微店用户授权令牌
	public String version="1.0";  //  版本号
    public String format="json";  // 返回数据格式
    
    
}
