// Stand-in for the Weibo SDK (obfuscated name, SendMultiMessageToWeiboRequest): a = transaction,
// c = message.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.i;

public class l {
    public String a;
    public i c;
}
