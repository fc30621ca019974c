/*
 * Receives the result of an xUtils image download and dispatches "down_goods_img" to the store
 * detail observer. The status is -1 on any HTTP failure or 0 on success, sent with the image name
 * given at construction; the downloaded File is not passed on.
 */
package com.telleria.bean;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class DownloadGoodsImgCallback extends RequestCallBack<File> {
    final StoreDetailObserver observer;
    final String imageName;

    DownloadGoodsImgCallback(StoreDetailObserver observer, String sourceImg) {
        this.observer = observer;
        this.imageName = sourceImg;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        observer.dispatchEvent("down_goods_img", -1, imageName);
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        observer.dispatchEvent("down_goods_img", 0, imageName);
    }
}
