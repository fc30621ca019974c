/*
 * Callback for a CustomAlertDialog button click, which receives the dialog and a position.
 */
package com.telleria.widget;

/**
 * 对话框按钮点击回调
 */
public interface DialogButtonListener {
    void onClick(CustomAlertDialog dialog, int position);
}
