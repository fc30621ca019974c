/*
 * Click listener that finishes the DialogHint it holds, so any view it is attached to closes the
 * hint.
 */
package com.telleria.widget;

import android.view.View;

class DialogHintCloseListener implements View.OnClickListener {
    final DialogHint hint;

    DialogHintCloseListener(DialogHint hint) {
        this.hint = hint;
    }

    @Override
    public void onClick(View v) {
        hint.finish();
    }
}
