/*
 * Serializable bean of title bar settings: background color, and text, size, color and visibility
 * for the title and ConnectUs labels. Defaults come from ActivityUIConfigParamData, and setters
 * overwrite fields unchecked. Its background accessors are getTitlleBarBackGround and
 * setTitlleBarBackGround, so code written against the getTitleBarBackground of the other beans
 * does not apply here.
 */
package com.zaldarix.config;

import java.io.Serializable;

/**
 * 查看反馈记录自定义属性配置类
 *
 */
public class LookFeedBackActivityUIConfig implements Serializable {

    /**
     * 1L lets older serialized instances load, but fields they lack get 0, null or false, not the
     * initializers below.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The field is spelled titlleBarBackground, and that is the name written to serialized data.
     */
    private int titlleBarBackground = ActivityUIConfigParamData.TITLEBAR_BG;
    private String tvTitleText;
    private String tvConnectUsText;
    /**
     * The title defaults to 22 and the ConnectUs label to 20.
     */
    private int tvTitleTextSize = ActivityUIConfigParamData.TEXT_SIZE_22;
    private int tvConnectUsTextSize = ActivityUIConfigParamData.TEXT_SIZE_20;
    /**
     * Both labels start visible.
     */
    private boolean tvTitleVisible = true;
    private boolean tvConnectUsVisible = true;
    /**
     * Both default to Color.WHITE, which is -1 as a packed ARGB int.
     */
    private int tvTitleTextColor = ActivityUIConfigParamData.WHITE_COLOR;
    private int tvConnectUsTextColor = ActivityUIConfigParamData.WHITE_COLOR;

    public int getTitlleBarBackGround() {
        return titlleBarBackground;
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

    public void setTitlleBarBackGround(int titlleBarBackGround) {
        this.titlleBarBackground = titlleBarBackGround;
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
