// Stand-in for the QQ SDK: QQ is not installed on this host, so sign-in and sharing report an
// error to the listener on the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    public void setOpenId(String openId) {
        token.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.accessToken = accessToken;
        token.expiresIn = expiresIn;
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * In this stub, login, shareToQQ and shareToQzone never open QQ; each posts onError with code
     * -1 to the main thread, and login returns -1.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        notInstalled(listener);
        return -1;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    private static void notInstalled(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(-1, "未安装QQ", null));
            }
        });
    }
}
