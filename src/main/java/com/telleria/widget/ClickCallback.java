/*
 * Callback interface with one no-argument method for click notifications.
 */
package com.telleria.widget;

/**
 * 点击回调
 */
public interface ClickCallback {
    void OnClick();
}
