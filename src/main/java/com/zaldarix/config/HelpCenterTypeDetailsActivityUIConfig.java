/*
 * Serializable bean for a single title bar: background color and the title's text, size, color and
 * visibility. It starts from the ActivityUIConfigParamData defaults, with text null, size 22 and
 * color white.
 */
package com.zaldarix.config;

import java.io.Serializable;

/**
 * 帮助中心详情界面的自定义属性配置
 */
public class HelpCenterTypeDetailsActivityUIConfig implements Serializable {

    private static final long serialVersionUID = 1L;
    private int titleBarBackground = ActivityUIConfigParamData.TITLEBAR_BG;
    private String tvTitleText;
    private int tvTitleTextSize = ActivityUIConfigParamData.TEXT_SIZE_22;
    private int tvTitleTextColor = ActivityUIConfigParamData.WHITE_COLOR;
    /**
     * The field is named isTvTitleVisible, while the accessors are isTvTitleVisible and
     * setTvTitleVisible, so serialized data carries the field name isTvTitleVisible.
     */
    private boolean isTvTitleVisible = true;

    public int getTitleBarBackground() {
        return titleBarBackground;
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

    public boolean isTvTitleVisible() {
        return isTvTitleVisible;
    }

    public void setTitleBarBackground(int titleBarBackground) {
        this.titleBarBackground = titleBarBackground;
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
        // The parameter name differs from the field, so the plain assignment reaches the field
        // without this.
        isTvTitleVisible = tvTitleVisible;
    }
}
