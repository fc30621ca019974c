/*
 * Fetches the logistics record for an order and relays it to listeners. getLogisticsResult sends a
 * GET with the order id and the current user token, handing this observer to a LogisticsCallback.
 * onDtaFromLogisticsResult builds a Bundle from the reply and dispatches it under GET_LOGISTICS.
 * Listeners registered on the shared instance from getInstance receive that Bundle as params[0].
 */
package com.telleria.bean;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telleria.activity.MyApplication;
import com.telleria.api.HttpSender;
import com.telleria.common.AppConfig;
import com.telleria.common.JsonUtils;
import com.telleria.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 物流信息相关操作的观察者
 */
public class LogisticsObserver extends Observer {

    /**
     * Shared instance, created on the first getInstance call; it is public, so the same object is
     * also reachable directly.
     */
    public static LogisticsObserver logisticsObserver;
    public static LogisticsObserver getInstance() {
        if (logisticsObserver == null) {
            logisticsObserver = new LogisticsObserver();
        }
        return logisticsObserver;
    }
    public static final String GET_LOGISTICS = "get_logistics";
    /**
     * The body's own "code" is not checked here. A non-empty body at status 0 has its "data"
     * parsed into Logistics; one that does not parse is sent as code 1. An empty body at status 0
     * dispatches an empty bundle.
     */
    public void onDtaFromLogisticsResult(int statusCode, String responseString) {
        Bundle params = new Bundle();

        if(statusCode == 0)
        {
            if(StringUtils.isNoEmpty(responseString))
            {
                try {
                    // A malformed body throws here, before any key is put, so the bundle then
                    // holds only the keys set in the catch.
                    String data=JSON.parseObject(responseString).getString("data");
                    Logistics logisticsData= JsonUtils.JSON2Object(data,Logistics.class);

                    params.putInt("code", statusCode);
                    params.putSerializable("data", logisticsData);
                } catch (RuntimeException e) {
                    // Code 1 marks a parse failure at status 0; msg may be null if the exception
                    // carries no message.
                    params.putInt("code", 1);
                    params.putString("msg", e.getMessage());
                }
            }
        }
        else
        {
            params.putInt("code", statusCode);
            params.putString("msg", responseString);
        }
        dispatchEvent(GET_LOGISTICS, params);

    }


    public void getLogisticsResult(String order_id)
    {
        Map<String ,Object> param=new HashMap<>();
        param.put("order_id",order_id);
        param.put("access_token", MyApplication.instance.getUser_token());

        HttpSender.send(AppConfig.appContext, HttpRequest.HttpMethod.GET, "/v1/order/logistics/logistics-find",param, new LogisticsCallback(LogisticsObserver.this));

    }


}
