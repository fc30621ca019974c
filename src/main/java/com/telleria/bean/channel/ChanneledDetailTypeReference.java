/*
 * Type token that lets fastjson's JSON.parseObject build a HashMap<String, Object> from detail
 * reply text.
 */
package com.telleria.bean.channel;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;

class ChanneledDetailTypeReference extends TypeReference<HashMap<String, Object>> {
	final ChanneledDetailCallback owner;
	ChanneledDetailTypeReference(ChanneledDetailCallback owner){
		this.owner = owner;
	}
};
