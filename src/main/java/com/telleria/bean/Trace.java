/*
 * Plain data holder for one trace entry: its time, action and remark.
 */
package com.telleria.bean;

public class Trace {
	
	/**
	 * 操作时间
	 */
	public String AcceptTime;
	
	/**
	 * 具体操作
	 */
	public String AcceptStation;
	
	/**
	 * 备注
	 */
	public String Remark;


}
