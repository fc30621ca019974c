// Stand-in for the Weibo SDK (obfuscated name, WeiboMultiMessage): a = text, c = media object.
package com.sina.weibo.sdk.api;

public class i {
    public TextObject a;
    public WebpageObject c;
}
