// Stand-in for xUtils 2.x BitmapDisplayConfig: only passed to BitmapLoadCallBack.onLoadCompleted.
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {}
