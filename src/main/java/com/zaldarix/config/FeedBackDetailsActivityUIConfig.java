/*
 * Serializable bean of title bar settings: background color, plus content, text size, text color
 * and a visibility flag for the title and attribute labels. Fields begin at the
 * ActivityUIConfigParamData defaults, with both labels visible and both content strings null. Each
 * setter replaces one field without validation.
 */
package com.zaldarix.config;

import java.io.Serializable;

/**
 * 查看反馈记录界面自定义属性
 */
public class FeedBackDetailsActivityUIConfig implements Serializable {

    /**
     * Fixed at 1L so instances serialized before a field was added still read back.
     * Deserialization skips field initializers, so missing fields get Java defaults rather than
     * the values below.
     */
    private static final long serialVersionUID = 1L;
    private int titleBarBackground = ActivityUIConfigParamData.TITLEBAR_BG;
    private String tvTitleContent;
    private String tvAttrContent;
    /**
     * The title defaults to 22 and the attribute label to 20.
     */
    private int tvTitleTextSize = ActivityUIConfigParamData.TEXT_SIZE_22;
    private int tvAttrTextSize = ActivityUIConfigParamData.TEXT_SIZE_20;
    private int tvTitleTextColor = ActivityUIConfigParamData.WHITE_COLOR;
    private int tvAttrTextColor = ActivityUIConfigParamData.WHITE_COLOR;
    /**
     * True by default, but a bean restored from a stream that lacks this field reads false.
     */
    private boolean tvTitleVisible = true;
    private boolean tvAttrVisible = true;

    public int getTitleBarBackground() {
        return titleBarBackground;
    }

    public String getTvAttrContent() {
        return tvAttrContent;
    }

    public int getTvAttrTextColor() {
        return tvAttrTextColor;
    }

    public int getTvAttrTextSize() {
        return tvAttrTextSize;
    }

    public String getTvTitleContent() {
        return tvTitleContent;
    }

    public int getTvTitleTextColor() {
        return tvTitleTextColor;
    }

    public int getTvTitleTextSize() {
        return tvTitleTextSize;
    }

    public boolean isTvAttrVisible() {
        return tvAttrVisible;
    }

    public boolean isTvTitleVisible() {
        return tvTitleVisible;
    }

    public void setTitleBarBackground(int titleBarBackground) {
        this.titleBarBackground = titleBarBackground;
    }

    public void setTvAttrContent(String tvAttrContent) {
        this.tvAttrContent = tvAttrContent;
    }

    public void setTvAttrTextColor(int tvAttrTextColor) {
        this.tvAttrTextColor = tvAttrTextColor;
    }

    public void setTvAttrTextSize(int tvAttrTextSize) {
        this.tvAttrTextSize = tvAttrTextSize;
    }

    public void setTvAttrVisible(boolean tvAttrVisible) {
        this.tvAttrVisible = tvAttrVisible;
    }

    public void setTvTitleContent(String tvTitleContent) {
        this.tvTitleContent = tvTitleContent;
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
