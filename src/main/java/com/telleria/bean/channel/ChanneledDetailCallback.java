/*
 * Handles the reply to a channel detail request for the given Channeled, reporting under
 * Channeled.channeledDetailTeam. A failed request goes to dispatchFailEvent, and a reply that
 * commonParse accepts is read again into a map and dispatched with status 0.
 */
package com.telleria.bean.channel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;
import com.telleria.util.JsonResponseParser;

import java.util.HashMap;

class ChanneledDetailCallback implements ResultCallback{
	final Channeled channeled;
	ChanneledDetailCallback(Channeled channeled){
		this.channeled = channeled;
	}
	
	@Override
	public void onFailure(String content) {
		channeled.dispatchFailEvent(Channeled.channeledDetailTeam);
	}
	@Override
	public void onSuccess(String content) {
		JSONObject jsonObj  = JsonResponseParser.commonParse(content, channeled.getInstance(), Channeled.channeledDetailTeam);
		// When commonParse returns null, this method returns without sending a success event.
		if (jsonObj == null) {
			 return;
		}	
		// The whole reply text, not just jsonObj, becomes the map, so every top-level key of the
		// reply reaches listeners.
		HashMap<String, Object> maps  = JSON.parseObject(content, new ChanneledDetailTypeReference(this));
		channeled.dispatchEvent(Channeled.channeledDetailTeam, 
			0,maps);
	}




}
