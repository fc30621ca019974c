// Stand-in for the Weibo SDK (obfuscated name, WeiboShareSDK): Weibo is not installed on this
// host, so nothing can be shared and no reply ever arrives.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.a.a_2;

public class r {
    public static h createWeiboAPI(Context context, String appKey) {
        return new h() {
            @Override
            public boolean registerApp() {
                return true;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, g handler) {
                return false;
            }

            @Override
            public boolean sendRequest(Activity activity, l request, a_2 authInfo, String token,
                    com.sina.weibo.sdk.a.c listener) {
                return false;
            }
        };
    }
}
