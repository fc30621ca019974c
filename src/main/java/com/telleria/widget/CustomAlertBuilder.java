/*
 * Collects the settings for a CustomAlertDialog and launches that dialog as an activity. The
 * dialog reads those settings through a static reference rather than through the intent. The
 * constructor builds the intent and publishes itself as CustomAlertDialog.builder. The fluent
 * setters only store values, and the getters hand the same values back. show() starts the
 * activity, so the setters should be called before show(). Every new builder replaces the static
 * reference, so the builder constructed most recently is the one exposed to the dialog.
 */
package com.telleria.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public class CustomAlertBuilder {
    private Context context;
    private Intent intent = null;

    private View view;
    private String title;
    private String message;
    private DialogButtonListener positiveListener;
    private DialogButtonListener negativeListener;
    private String positiveStr;
    private String negativeStr;
    private boolean cancelable;

    /**
     * The intent targets CustomAlertDialog.class and carries no extras. Constructing a second
     * builder replaces CustomAlertDialog.builder, even while an earlier builder's dialog is still
     * pending.
     */
    public CustomAlertBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, CustomAlertDialog.class);
        // 供 CustomAlertDialog 读取对话框配置
        CustomAlertDialog.builder = this;
    }

    public boolean getCancelable() {
        return cancelable;
    }

    public String getMessage() {
        return message;
    }

    public DialogButtonListener getNegativeListener() {
        return negativeListener;
    }

    public String getNegativeStr() {
        return negativeStr;
    }

    public DialogButtonListener getPositiveListener() {
        return positiveListener;
    }

    public String getPositiveStr() {
        return positiveStr;
    }

    public String getTitle() {
        return title;
    }

    public View getView() {
        return view;
    }

    public CustomAlertBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * The resource overloads resolve the text through context.getString straight away. The stored
     * value is therefore a plain string, and it is fixed at the moment of the call.
     */
    public CustomAlertBuilder setMessage(int resId) {
        return setMessage(context.getString(resId));
    }

    public CustomAlertBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public CustomAlertBuilder setNegativeButton(int resId,
                                                DialogButtonListener listener) {
        return setNegativeButton(context.getString(resId), listener);
    }

    /**
     * Stores the label and the listener together. Passing a null listener simply stores null, and
     * the builder itself never checks either value.
     */
    public CustomAlertBuilder setNegativeButton(String str,
                                                DialogButtonListener listener) {
        negativeStr = str;
        negativeListener = listener;
        return this;
    }

    public CustomAlertBuilder setPositiveButton(int resId,
                                                DialogButtonListener listener) {
        return setPositiveButton(context.getString(resId), listener);
    }

    public CustomAlertBuilder setPositiveButton(String str,
                                                DialogButtonListener listener) {
        positiveStr = str;
        positiveListener = listener;
        return this;
    }

    public CustomAlertBuilder setTitle(int resId) {
        return setTitle(context.getString(resId));
    }

    public CustomAlertBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomAlertBuilder setView(View view) {
        this.view = view;
        return this;
    }

    /**
     * Launches the activity with the intent built in the constructor. The settings are not copied
     * into the intent; they are read from this builder through the static field.
     */
    public void show() {
        context.startActivity(intent);
    }
}
