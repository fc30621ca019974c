/*
 * Serializable logistics record filled by JsonUtils from the response "data" in LogisticsObserver
 * and passed to listeners inside a Bundle; its fields start null, and success false, until set
 * from JSON.
 */
package com.telleria.bean;

import java.io.Serializable;
import java.util.List;

/**
 *	物流信息
 */
public class Logistics implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 支付时间
	 */
	public String pay_time ;
	/**
	 * 建单时间
	 */
	public String created_order ;
	/**
	 * 配货出库时间
	 */
	public String stocking_time ;
	/**
	 * 物流公司头像
	 */
	public String company_logo ;
	/**
	 * 快递公司名
	 */
	public String company_name ;
	/**
	 * 物流编号
	 */
	public String logistic_code ;
	/**
	 * 轨迹追踪
	 */
	public List<Trace> traces ;
	
	/**
	 * 公司电话
	 */
	public String company_tel ;
	/**
	 * 物流状态
	 */
	public String state ;
	/**
	 * 失败原因
	 */
	public String reason ;
	/**
	 * 是否成功
	 */
	public boolean success ;
}
