/*
 * Shared manager for the user's own distribution list. myChanneledData fetches a page by hamal and
 * offset, and cancelChanneledData sends one goods id to the cancel path. Both post the user token
 * through HttpSender and hand the reply to a callback built with this manager, and the list
 * callback also receives the caller's action string. isEndGoods reports a flag kept in this
 * object.
 */
package com.telleria.bean.channel;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.telleria.activity.MyApplication;
import com.telleria.api.HttpSender;
import com.telleria.bean.Observer;
import com.telleria.common.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class MyChanneledMannager extends Observer{
	
	
	private static MyChanneledMannager mMyChanneledMannager;
	
	/**
	 * Package-private, so classes in this package can set it; it starts false, and isEndGoods
	 * returns its current value.
	 */
	boolean isEndGoods;
	
	public static MyChanneledMannager getInstance(){
		// Created on the first call without locking; later calls return the same object, and with
		// it the same isEndGoods flag.
		if(mMyChanneledMannager==null){
			mMyChanneledMannager=new MyChanneledMannager();
		}
		return mMyChanneledMannager;
	}
	
	public final static String CHANNEL_MY_CHANNELED_ENVENT ="channel_my_channeled_event";
	public final static String CHANNEL_MY_HISTORY_CHANNELED_ENVENT ="channel_my_history_channeled_event";
	public final static String CHANNEL_CANCEL_CHANNELED_ENVENT ="channel_cancel_channeled_event";
	
	
	
	public void myChanneledData(int hamal,int offSet,String action){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("access_token", MyApplication.instance.getUser_token());
		// offset and hamal go out as ints, not as text.
		params.put("offset", offSet);
		params.put("hamal", hamal);
		HttpSender.send(AppConfig.appContext, HttpMethod.POST, "/v1/agent/index/my-channel",params, new ChanneledGoodsListCallback(this,action));
	}
	
	public void cancelChanneledData(String goodsId){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("access_token", MyApplication.instance.getUser_token());
		params.put("goods_id", goodsId);
		HttpSender.send(AppConfig.appContext, HttpMethod.POST, "/v1/agent/index/cancel-channel",params, new ChanneledCancelCallback(this));
	}
	
	public boolean isEndGoods(){
		return isEndGoods;
	}
	
}
