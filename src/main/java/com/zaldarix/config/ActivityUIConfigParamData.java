/*
 * Defaults the UI config beans start from: title bar color, text sizes 22 and 20, and white text.
 */
package com.zaldarix.config;

import android.graphics.Color;

/**
 *  Activity中常用参数数据Bean
 *
 */
public class ActivityUIConfigParamData {

    public final static int TITLEBAR_BG = Color.parseColor("#3E4245");
    public final static int TEXT_SIZE_22 = 22;
    public final static int TEXT_SIZE_20 = 20;
    public final static int WHITE_COLOR = Color.WHITE;
}
