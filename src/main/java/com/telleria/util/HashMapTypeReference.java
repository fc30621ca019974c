/*
 * A named fastjson TypeReference subclass, so parsing keeps the generic HashMap<String, Object>
 * type.
 */
package com.telleria.util;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;

final class HashMapTypeReference extends TypeReference<HashMap<String, Object>> {

}
