/*
 * Serializable bean of chat title bar settings: background color, ticket label text, and size,
 * color and visibility for the title and ticket labels. Fields start from the
 * ActivityUIConfigParamData defaults, and each setter overwrites one field with no checking.
 */
package com.zaldarix.config;

import java.io.Serializable;

/**
 * 聊天Activity自定义属性
 *
 */
public class ChatActivityUIConfig implements Serializable {

    /**
     * Fixed so objects serialized before a field is added still deserialize, while a removed or
     * renamed field's saved value is dropped on read.
     */
    private static final long serialVersionUID = 1L;
    private int titleBarBackground = ActivityUIConfigParamData.TITLEBAR_BG;
    /**
     * Null by default, unlike the other fields. There is no title text field at all, only the
     * ticket text.
     */
    private String tvTicketText;
    /**
     * Defaults to TEXT_SIZE_20, whereas the title sizes in the other beans default to
     * TEXT_SIZE_22.
     */
    private int tvTitleTextSize = ActivityUIConfigParamData.TEXT_SIZE_20;
    private int tvTicketTextSize = ActivityUIConfigParamData.TEXT_SIZE_20;
    private boolean tvTitleVisible = true;
    private boolean tvTicketVisible = true;
    /**
     * Spelled tvTitileTextColor in the field and its accessors. The default is Color.WHITE, which
     * is -1 as a packed ARGB int.
     */
    private int tvTitileTextColor = ActivityUIConfigParamData.WHITE_COLOR;
    private int tvTicketTextColor = ActivityUIConfigParamData.WHITE_COLOR;

    public int getTitleBarBackground() {
        return titleBarBackground;
    }

    public String getTvTicketText() {
        return tvTicketText;
    }

    public int getTvTicketTextColor() {
        return tvTicketTextColor;
    }

    public int getTvTicketTextSize() {
        return tvTicketTextSize;
    }

    public int getTvTitileTextColor() {
        return tvTitileTextColor;
    }

    public int getTvTitleTextSize() {
        return tvTitleTextSize;
    }

    public boolean isTvTicketVisible() {
        return tvTicketVisible;
    }

    public boolean isTvTitleVisible() {
        return tvTitleVisible;
    }

    public void setTitleBarBackground(int titleBarBackground) {
        this.titleBarBackground = titleBarBackground;
    }

    public void setTvTicketText(String tvTicketText) {
        this.tvTicketText = tvTicketText;
    }

    public void setTvTicketTextColor(int tvTicketTextColor) {
        this.tvTicketTextColor = tvTicketTextColor;
    }

    public void setTvTicketTextSize(int tvTicketTextSize) {
        this.tvTicketTextSize = tvTicketTextSize;
    }

    public void setTvTicketVisible(boolean tvTicketVisible) {
        this.tvTicketVisible = tvTicketVisible;
    }

    public void setTvTitileTextColor(int tvTitileTextColor) {
        this.tvTitileTextColor = tvTitileTextColor;
    }

    public void setTvTitleTextSize(int tvTitleTextSize) {
        this.tvTitleTextSize = tvTitleTextSize;
    }

    public void setTvTitleVisible(boolean tvTitleVisible) {
        this.tvTitleVisible = tvTitleVisible;
    }
}
