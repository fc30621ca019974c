/*
 * Handles the image upload result: a failure dispatches a fail event for "upload_weidian_img", and
 * a success is first parsed by ResponseParser.commonParse under the same event name.
 */
package com.telleria.bean;

import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;
import com.telleria.util.ResponseParser;

class UploadWeidianImgCallback implements ResultCallback {

    final StoreDetailObserver observer;

    UploadWeidianImgCallback(StoreDetailObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onFailure(String e) {
         observer.dispatchFailEvent("upload_weidian_img");
    }

    @Override
    public void onSuccess(String result) {
        JSONObject data = ResponseParser.commonParse(result, StoreDetailObserver.getInstance(), "upload_weidian_img");

        // The success event, with status 0 and the image name read from the result key, is
        // dispatched only when commonParse returns an object.
        if (data != null) {
            String imageName = data.getString("result");
            observer.dispatchEvent("upload_weidian_img", 0, imageName);
        }
    }
}
