// Stand-in for the Weibo SDK: a shared web page.
package com.sina.weibo.sdk.api;

public class WebpageObject {
    public String actionUrl;
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
    public String defaultText;
}
