/*
 * Supplies the generic type HashMap<String, Object> so fastjson can build that map in
 * WalletHome.commonErrorDisptachEvent.
 */
package com.telleria.bean.wallet;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;

class ErrorParamsTypeReference extends TypeReference<HashMap<String, Object>> {
    final WalletHome home;

    ErrorParamsTypeReference(WalletHome walletHome) {
        this.home = walletHome;
    }
}
