/*
 * Lays out the hint text from the intent's "content" extra and a single close button, centred in a
 * vertical layout; DialogHintCloseListener receives this activity to act on when the button is
 * pressed.
 */
package com.telleria.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框（以 Activity 形式打开）：显示 "content" 里的文字和一个关闭按钮。
 */
public class DialogHint extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView contentText = new TextView(this);
        // A missing extra gives null, which the TextView shows as empty text.
        contentText.setText(getIntent().getStringExtra("content"));
        layout.addView(contentText);
        Button closeButton = new Button(this);
        closeButton.setText("知道了");
        closeButton.setOnClickListener(new DialogHintCloseListener(this));
        layout.addView(closeButton);
        setContentView(layout);
    }
}
