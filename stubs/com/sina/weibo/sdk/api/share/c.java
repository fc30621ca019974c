// Stand-in for the Weibo SDK (obfuscated name, BaseResponse): b = error code (0 ok, 1 cancel, 2 fail).
package com.sina.weibo.sdk.api.share;

public class c {
    public int b;
}
