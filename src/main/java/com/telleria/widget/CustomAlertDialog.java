/*
 * Builds its layout at creation from the shared static builder: title and message texts, an
 * optional custom view, then the negative and positive buttons, each left out when its value is
 * null. The button listeners call back into dismiss or close, which forward to the builder's
 * listeners and then finish. builder has to be set before this activity starts, since onCreate
 * reads it without a null check.
 */
package com.telleria.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog opened as an activity; it shows the settings of the last CustomAlertBuilder. The positive
 * button reports position 1 to the positive listener (close), the negative one position 0 to the
 * negative listener (dismiss); both then finish the activity.
 */
public class CustomAlertDialog extends Activity {
    /**
     * Static so a caller can pass settings to an activity instance it does not create itself;
     * being one shared value, a builder set before this dialog opens replaces the previous one.
     */
    static CustomAlertBuilder builder;
    int clickedButton;
    int resultCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        addText(layout, builder.getTitle());
        addText(layout, builder.getMessage());
        if (builder.getView() != null) {
            // A view may have only one parent; detaching it from an earlier dialog's layout lets
            // the same view be shown again, where addView would otherwise throw an
            // IllegalStateException.
            if (builder.getView().getParent() instanceof ViewGroup) {
                ((ViewGroup) builder.getView().getParent()).removeView(builder.getView());
            }
            layout.addView(builder.getView());
        }
        if (builder.getNegativeStr() != null) {
            addButton(layout, builder.getNegativeStr()).setOnClickListener(new DialogCancelListener(this));
        }
        if (builder.getPositiveStr() != null) {
            addButton(layout, builder.getPositiveStr()).setOnClickListener(new AlertDialogClickListener(this));
        }
        setContentView(layout);
    }

    private void addText(LinearLayout layout, String text) {
        if (text != null) {
            TextView textView = new TextView(this);
            textView.setText(text);
            layout.addView(textView);
        }
    }

    private Button addButton(LinearLayout layout, String text) {
        Button button = new Button(this);
        button.setText(text);
        layout.addView(button);
        return button;
    }

    void close() {
        if (builder.getPositiveListener() != null) {
            builder.getPositiveListener().onClick(this, clickedButton);
        }
        finish();
    }

    void dismiss() {
        if (builder.getNegativeListener() != null) {
            builder.getNegativeListener().onClick(this, resultCode);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // When not cancelable the back key is swallowed, so the dialog can only be left through
        // its buttons.
        if (builder.getCancelable()) {
            super.onBackPressed();
        }
    }
}
