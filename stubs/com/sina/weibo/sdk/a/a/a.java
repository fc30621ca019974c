// Stand-in for the Weibo SDK (obfuscated name, SsoHandler): Weibo is not installed on this host,
// so sign-in reports an error to the listener on the main thread.
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.a.c;
import com.sina.weibo.sdk.exception.WeiboException;

public class a {
    public a(Activity activity, a_2 authInfo) {}

    public void authorize(final c listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(new WeiboException("未安装微博"));
            }
        });
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {}
}
