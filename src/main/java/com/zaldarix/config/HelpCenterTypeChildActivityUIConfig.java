/*
 * Serializable bean with the same fields and defaults as HelpCenterTypeActivityUIConfig: title bar
 * background, title size, color and visibility, and ConnectUs text, size, color and visibility.
 * There is no title text field. Values start from ActivityUIConfigParamData, and each setter
 * stores its argument unchecked. The two classes are separate types, so one cannot be passed where
 * the other is expected.
 */
package com.zaldarix.config;

import java.io.Serializable;

/**
 * 帮助中心三级列表
 *
 */
public class HelpCenterTypeChildActivityUIConfig implements Serializable {

    /**
     * Stays 1L. Deserialization does not run the initializers, so fields absent from an older
     * stream read as 0, null or false.
     */
    private static final long serialVersionUID = 1L;
    private int titleBarBackground = ActivityUIConfigParamData.TITLEBAR_BG;
    private String tvConnectUsText;
    private int tvTitleTextSize = ActivityUIConfigParamData.TEXT_SIZE_22;
    private int tvConnectUsTextSize = ActivityUIConfigParamData.TEXT_SIZE_20;
    private boolean tvTitleVisible = true;
    /**
     * Both labels default to visible, but a restored object that lacks these fields would read
     * false.
     */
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

    /**
     * No range check, so zero or negative sizes are stored as given.
     */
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
