/*
 * Caps the notice text at 300 characters and keeps the length counter in step with it.
 */
package com.telleria.activity.channeled;

import android.text.Editable;
import android.text.TextWatcher;

/**
 *  添加公告TextWatcher
 */
class NoticeTextWatcher implements TextWatcher {
    final ReleaseNoticeDialog dialog;

    NoticeTextWatcher(ReleaseNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Over the limit, the text is cut back and the cursor moved to the end. setText fires this
        // watcher again, so a 305-character paste ends with 300 characters and the counter showing
        // 300/300.
        if (s.toString().length() > 300) {
            String str = s.toString().substring(0, 300);
            dialog.noticeEdit.setText(str);//截取重新赋值
            dialog.noticeEdit.setSelection(str.length());
        } else {
            dialog.lengthText.setText(s.length() + "/300");
        }
    }
}
