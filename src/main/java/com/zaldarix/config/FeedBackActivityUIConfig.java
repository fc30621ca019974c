/*
 * Serializable bean of title bar settings for feedback submission: background color, and the
 * content, text size and text color of the title and commit labels. Unlike the other beans, it has
 * no visibility flags. Fields start from the ActivityUIConfigParamData defaults, and setters
 * overwrite them unchecked.
 */
package com.zaldarix.config;

import java.io.Serializable;

/**
 * 提交反馈界面自定义UI属性配置Bean
 *
 */
public class FeedBackActivityUIConfig implements Serializable {

    /**
     * Kept at 1L so that adding a field does not break reading instances serialized earlier.
     */
    private static final long serialVersionUID = 1L;
    private int titleBarBackground = ActivityUIConfigParamData.TITLEBAR_BG;
    /**
     * Both content strings start null. Sizes start at 22 for the title and 20 for the commit
     * label.
     */
    private String tvTitleContent;
    private String tvCommitContent;
    private int tvTitleTextSize = ActivityUIConfigParamData.TEXT_SIZE_22;
    private int tvCommitTextSize = ActivityUIConfigParamData.TEXT_SIZE_20;
    private int tvTitleTextColor = ActivityUIConfigParamData.WHITE_COLOR;
    private int tvCommitTextColor = ActivityUIConfigParamData.WHITE_COLOR;

    public int getTitleBarBackground() {
        return titleBarBackground;
    }

    public String getTvCommitContent() {
        return tvCommitContent;
    }

    public int getTvCommitTextColor() {
        return tvCommitTextColor;
    }

    public int getTvCommitTextSize() {
        return tvCommitTextSize;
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

    public void setTitleBarBackground(int titleBarBackground) {
        this.titleBarBackground = titleBarBackground;
    }

    public void setTvCommitContent(String tvCommitContent) {
        this.tvCommitContent = tvCommitContent;
    }

    public void setTvCommitTextColor(int tvCommitTextColor) {
        this.tvCommitTextColor = tvCommitTextColor;
    }

    /**
     * No range check, so zero or negative sizes are stored as given.
     */
    public void setTvCommitTextSize(int tvCommitTextSize) {
        this.tvCommitTextSize = tvCommitTextSize;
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
}
