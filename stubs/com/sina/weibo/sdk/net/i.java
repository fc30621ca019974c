// Stand-in for the Weibo SDK (obfuscated name, RequestListener): the open-API result callback.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface i {
    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
