// Stand-in for the Weibo SDK (obfuscated name, Utility).
package com.sina.weibo.sdk.d;

import java.util.UUID;

public class r {
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
