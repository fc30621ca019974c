// Stand-in for the Weibo SDK: the unobfuscated name of the open-API result callback.
package com.sina.weibo.sdk.net;

public interface RequestListener extends i {}
