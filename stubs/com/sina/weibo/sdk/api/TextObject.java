// Stand-in for the Weibo SDK: shared text (obfuscated field g = text).
package com.sina.weibo.sdk.api;

public class TextObject {
    public String g;
}
