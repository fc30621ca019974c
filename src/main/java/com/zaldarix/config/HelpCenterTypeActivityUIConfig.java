/*
 * Serializable bean of title bar settings: background color, plus size, color and visibility for
 * the title, and text, size, color and visibility for the ConnectUs label. It has no title text
 * field, so only the title's styling is configurable here. Defaults come from
 * ActivityUIConfigParamData, and setters overwrite fields unchecked.
 */
package com.zaldarix.config;

import java.io.Serializable;

/**
 * 帮助中心二级列表自定义属性
 *
 */
public class HelpCenterTypeActivityUIConfig implements Serializable {

    /**
     * Kept at 1L. Fields missing from an older stream come back as 0, null or false, because
     * deserialization skips the initializers.
     */
    private static final long serialVersionUID = 1L;
    private int titleBarBackground = ActivityUIConfigParamData.TITLEBAR_BG;
    /**
     * The only text field, which stays null until setTvConnectUsText is called.
     */
    private String tvConnectUsText;
    /**
     * 22 for the title and 20 for the ConnectUs label, as in HelpCenterActivityUIConfig.
     */
    private int tvTitleTextSize = ActivityUIConfigParamData.TEXT_SIZE_22;
    private int tvConnectUsTextSize = ActivityUIConfigParamData.TEXT_SIZE_20;
    /**
     * Both labels start visible.
     */
    private boolean tvTitleVisible = true;
    private boolean tvConnectUsVisible = true;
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
