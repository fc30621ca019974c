/*
 * Names a fastjson TypeReference subclass whose generic superclass supplies the HashMap<String,
 * Object> target type for parsing.
 */
package com.telleria.bean.channel;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;

class ChanneledInfoTypeReference extends TypeReference<HashMap<String, Object>>{
    final ChanneledInfoCallback owner;
    ChanneledInfoTypeReference(ChanneledInfoCallback owner){
        this.owner = owner;
    }
}
