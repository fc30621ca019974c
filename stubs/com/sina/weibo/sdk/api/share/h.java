// Stand-in for the Weibo SDK (obfuscated name, IWeiboShareAPI): the share API handle.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.a.a_2;

public interface h {
    boolean registerApp();

    boolean handleWeiboResponse(Intent intent, g handler);

    boolean sendRequest(Activity activity, l request, a_2 authInfo, String token,
            com.sina.weibo.sdk.a.c listener);
}
