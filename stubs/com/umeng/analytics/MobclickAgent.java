// Stand-in for the Umeng analytics SDK: nothing is tracked, these calls do nothing.
package com.umeng.analytics;

public class MobclickAgent {
    public static void onPageStart(String page) {}

    public static void onPageEnd(String page) {}
}
