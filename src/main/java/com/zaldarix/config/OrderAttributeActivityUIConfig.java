/*
 * Serializable holder of the title bar's look for one screen, with plain getters and setters and
 * no checks on set values. Unset fields keep their defaults: background from
 * ActivityUIConfigParamData.TITLEBAR_BG, text size 22, text colour -1, title shown. The title text
 * itself starts null.
 */
package com.zaldarix.config;

import java.io.Serializable;

public class OrderAttributeActivityUIConfig implements Serializable{

    /**
     * Fixed at 1, so serialized instances read back only while the field set stays compatible with
     * that stream version.
     */
    private static final long serialVersionUID = 1L;

    /** 标题栏的背景颜色 */
    private int titleBarBackground = ActivityUIConfigParamData.TITLEBAR_BG;

    /** 标题栏的显示内容 */
    private String tvTitleContent;

    /** 标题栏显示内容的大小 */
    private int tvTitleTextSize = 22;

    /** 标题栏显示内容的颜色 */
    private int tvTitleTextColor = -1;

    /** 标题栏内容的显示/隐藏，默认显示 */
    private boolean tvTitleVisible = true;

    public int getTitleBarBackground() {
        return titleBarBackground;
    }

    public void setTitleBarBackground(int titleBarBackground) {
        this.titleBarBackground = titleBarBackground;
    }

    public String getTvTitleContent() {
        return tvTitleContent;
    }

    public void setTvTitleContent(String tvTitleContent) {
        this.tvTitleContent = tvTitleContent;
    }

    public int getTvTitleTextSize() {
        return tvTitleTextSize;
    }

    public void setTvTitleTextSize(int tvTitleTextSize) {
        this.tvTitleTextSize = tvTitleTextSize;
    }

    public int getTvTitleTextColor() {
        return tvTitleTextColor;
    }

    public void setTvTitleTextColor(int tvTitleTextColor) {
        this.tvTitleTextColor = tvTitleTextColor;
    }

    public boolean isTvTitleVisible() {
        return tvTitleVisible;
    }

    public void setTvTitleVisible(boolean tvTitleVisible) {
        this.tvTitleVisible = tvTitleVisible;
    }
}
