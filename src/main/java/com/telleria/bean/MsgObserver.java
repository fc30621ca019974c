/*
 * Requests one page of messages and relays the parsed result to listeners under GET_MSG_LIST.
 * getMsgList passes the page and page size to UserApi with a MsgListCallback that holds this
 * observer. onBuildMsgListData turns the reply into a Bundle. Unlike the home page, success here
 * is a body "code" of "1".
 */
package com.telleria.bean;

import android.os.Bundle;
import android.text.TextUtils;

import com.telleria.api.UserApi;
import com.telleria.common.AppConfig;
import com.telleria.common.JsonUtils;
import com.telleria.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表相关操作的观察者
 */
public class MsgObserver extends Observer {


    public static final String GET_MSG_LIST = "get_msg_list";

    /**
     * Shared instance, created lazily by newItence.
     */
    private static MsgObserver mMsgObserver;


    public static MsgObserver newItence() {
        if (null == mMsgObserver) {
            mMsgObserver = new MsgObserver();
        }
        return mMsgObserver;
    }

    public void getMsgList(int page,int page_size) {
        UserApi.getMessage(AppConfig.appContext,page,page_size,new MsgListCallback(MsgObserver.this));
    }

    protected void onBuildMsgListData(int statusCode, String responseString) {

        Bundle params = new Bundle();
        if (statusCode == 0) {
            Logger.e("" + responseString);
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                String code_ = jsonObject.getString("code");
                // On "1" the bundle gets code 0, the "count" as an int and the "models" text found
                // under the "0" key; any other code gives -1 with the body's "msg" as error.
                if (TextUtils.equals("1", code_)) {
                    params.putInt("code", statusCode);
                    String data_ = JsonUtils.getStringFromJsonString("0",responseString);
                    String count = JsonUtils.getStringFromJsonString("count",responseString);
                    String data_3 = JsonUtils.getStringFromJsonString("models",data_);
                    params.putInt("count", Integer.valueOf(count));
                    params.putString("data", data_3);
                } else {
                    params.putInt("code", -1);
                    params.putString("error", jsonObject.getString("msg"));
                }


            } catch (JSONException e) {
                e.printStackTrace();
                params.putInt("code", -1);
                params.putString("error", e.getMessage());
            }
        } else {
            params.putInt("code", statusCode);
            params.putString("error", responseString);
        }

        dispatchEvent(GET_MSG_LIST, params);
    }
}
