// Stand-in for the Weibo SDK (obfuscated name, IWeiboHandler.Response): the share-result callback.
package com.sina.weibo.sdk.api.share;

public interface g {
    void onResponse(c resp);
}
