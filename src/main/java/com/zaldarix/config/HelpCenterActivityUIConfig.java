/*
 * Serializable bean of title bar settings: background color, and text, size, color and visibility
 * for the title and ConnectUs labels. Defaults come from ActivityUIConfigParamData, with both
 * labels visible and both text strings null. Setters overwrite single fields with no checks.
 */
package com.zaldarix.config;

import java.io.Serializable;

/**
 * 帮助中心首页-单位分类中自定义属性配置bean
 *
 */
public class HelpCenterActivityUIConfig implements Serializable {

    /**
     * Held at 1L. Deserialization skips field initializers, so fields absent from older streams
     * come back as 0, null or false rather than the defaults below.
     */
    private static final long serialVersionUID = 1L;
    private int titleBarBackground = ActivityUIConfigParamData.TITLEBAR_BG;
    /**
     * Unlike HelpCenterTypeActivityUIConfig and HelpCenterTypeChildActivityUIConfig, this bean
     * carries title text as well as title styling.
     */
    private String tvTitleText;
    private String tvConnectUsText;
    /**
     * The title defaults to 22 and the ConnectUs label to 20, and both sizes are stored without
     * range checks.
     */
    private int tvTitleTextSize = ActivityUIConfigParamData.TEXT_SIZE_22;
    private int tvConnectUsTextSize = ActivityUIConfigParamData.TEXT_SIZE_20;
    private boolean tvTitleVisible = true;
    private boolean tvConnectUsVisible = true;
    /**
     * Color.WHITE, which is -1 as a packed ARGB int.
     */
    private int tvTitleTextColor = ActivityUIConfigParamData.WHITE_COLOR;
    private int tvConnectUsTextColor = ActivityUIConfigParamData.WHITE_COLOR;

    public int getTitleBarBackground() {
        return titleBarBackground;
    }

    public String getTvConnectUsText() {
        return tvConnectUsText;
    }

    public int getTvConnectUsTextColor() {
        return tvConnectUsTextColor;
    }

    public int getTvConnectUsTextSize() {
        return tvConnectUsTextSize;
    }

    public String getTvTitleText() {
        return tvTitleText;
    }

    public int getTvTitleTextColor() {
        return tvTitleTextColor;
    }

    public int getTvTitleTextSize() {
        return tvTitleTextSize;
    }

    public boolean isTvConnectUsVisible() {
        return tvConnectUsVisible;
    }

    public boolean isTvTitleVisible() {
        return tvTitleVisible;
    }

    public void setTitleBarBackground(int titleBarBackground) {
        this.titleBarBackground = titleBarBackground;
    }

    public void setTvConnectUsText(String tvConnectUsText) {
        this.tvConnectUsText = tvConnectUsText;
    }

    public void setTvConnectUsTextColor(int tvConnectUsTextColor) {
        this.tvConnectUsTextColor = tvConnectUsTextColor;
    }

    public void setTvConnectUsTextSize(int tvConnectUsTextSize) {
        this.tvConnectUsTextSize = tvConnectUsTextSize;
    }

    public void setTvConnectUsVisible(boolean tvConnectUsVisible) {
        this.tvConnectUsVisible = tvConnectUsVisible;
    }

    public void setTvTitleText(String tvTitleText) {
        this.tvTitleText = tvTitleText;
    }

    public void setTvTitleTextColor(int tvTitleTextColor) {
        this.tvTitleTextColor = tvTitleTextColor;
    }

    public void setTvTitleTextSize(int tvTitleTextSize) {
        this.tvTitleTextSize = tvTitleTextSize;
    }

    public void setTvTitleVisible(boolean tvTitleVisible) {
        this.tvTitleVisible = tvTitleVisible;
    }
}
