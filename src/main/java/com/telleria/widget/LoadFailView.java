/*
 * Builds, entirely in code, a full-size white vertical LinearLayout centred on screen, holding an
 * icon, a message text and a reset button. All three children start GONE. The caller adds
 * getFailView() to its own layout. setFailImageResource and setFailText set content and also make
 * their view visible. The button needs setResetBtnVisibility to appear. The public add methods
 * each append a new view and repoint the field, so calling one again leaves the earlier view in
 * the layout.
 */
package com.telleria.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.telleria.util.ValueUtils;
import com.xinyi.wjy.R;

public class LoadFailView {

    /**
     * ARGB colour values with full opacity, applied to the message text and the button text.
     */
    private final int failTextColor = 0xff666666;
    private final int resetBtnColor = 0xffff5a90;
    private final int failTextGravity = Gravity.CENTER;
    /**
     * Bottom padding in dp, converted with ValueUtils.dp2px during initViews; it shifts the
     * centred content upward by that amount.
     */
    private final int paddingDp = 30;

    private ImageView failIcon;
    private TextView failText;
    private Button resetButton;
    private LinearLayout root;
    private Context context;

    public LoadFailView(Context context) {

        this.context = context;

        initViews();
    }

    /**
     * The call order below fixes the vertical order: icon on top, then text, then button.
     */
    private void initViews() {
        root = new LinearLayout(context);
        LayoutParams lParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        root.setLayoutParams(lParam);
        root.setBackgroundColor(Color.WHITE);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(0, 0, 0, ValueUtils.dp2px(context, paddingDp));

        addLoadFailImage();

        addLoadFailText();

        addResetBtn();
    }

    public void addLoadFailImage() {
        failIcon = new ImageView(context);
        LayoutParams lParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        failIcon.setLayoutParams(lParam);
        failIcon.setScaleType(ScaleType.FIT_XY);
        failIcon.setVisibility(View.GONE);
        root.addView(failIcon);
    }

    public void addLoadFailText() {
        failText = new TextView(context);
        LayoutParams lParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The text spans the full width minus 60 dp on each side, with 30 dp of space above and
        // below.
        lParam.leftMargin = ValueUtils.dp2px(context, 60);
        lParam.topMargin = ValueUtils.dp2px(context, 30);
        lParam.bottomMargin = ValueUtils.dp2px(context, 30);
        lParam.rightMargin = ValueUtils.dp2px(context, 60);

        failText.setLayoutParams(lParam);
        failText.setGravity(failTextGravity);
        failText.setTextColor(failTextColor);
        // TextView.setTextSize(float) uses scaled pixels, so 17 follows the user's font-size
        // setting.
        failText.setTextSize(17);
        failText.setVisibility(View.GONE);
        root.addView(failText);
    }

    public void addResetBtn() {
        resetButton = new Button(context);
        // The button has a fixed size of 100 by 40 dp rather than wrapping its label.
        LayoutParams lParam = new LayoutParams(ValueUtils.dp2px(context, 100), ValueUtils.dp2px(context, 40));
        resetButton.setLayoutParams(lParam);
        resetButton.setGravity(Gravity.CENTER);
        resetButton.setTextColor(resetBtnColor);
        resetButton.setBackgroundResource(R.drawable.home_loading_fail_btn_bg);
        resetButton.setTextSize(17);
        resetButton.setText(context.getResources().getString(R.string.loading_refresh_fail_text));
        resetButton.setVisibility(View.GONE);
        root.addView(resetButton);

    }

    public ImageView getFailIcon() {
        return this.failIcon;
    }

    public TextView getFailText() {
        return this.failText;
    }

    public View getFailView() {
        return this.root;
    }

    public Button getResetBtn() {
        return this.resetButton;
    }

    /**
     * Also makes the icon visible, so one call is enough to show an image.
     */
    public void setFailImageResource(int resid) {
        failIcon.setImageResource(resid);
        failIcon.setVisibility(View.VISIBLE);
    }

    public void setFailText(String text) {
        failText.setText(text);
        failText.setVisibility(View.VISIBLE);
    }

    public void setImageVisibility(int visibility) {
        failIcon.setVisibility(visibility);
    }

    /**
     * Does not change visibility; the button stays GONE until setResetBtnVisibility is called.
     */
    public void setResetBtnText(String text) {
        resetButton.setText(text);
    }

    public void setResetBtnVisibility(int visibility) {
        resetButton.setVisibility(visibility);
    }

    /**
     * 设置LoadFailView的Visibility属性
     */
    public void setVisibility(int visibility) {
        root.setVisibility(visibility);
    }
}
