/*
 * Shows a fixed-size popup centred over the given ListView during voice recording, holding an
 * image and one hint line. The constructor inflates the layout by resource name and builds the
 * PopupWindow once. show and dismiss act only when the popup is hidden or showing, respectively.
 * The setters change the hint text or the image while the popup is up.
 */
package com.zaldarix.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldarix.utils.DensityUtil;
import com.cyvelix.utils.ResourceIDFinder;

/**
 * Description：语音录制的白色提示框<br>
 */
public class VoiceRecordDialog {
    private Context context;
    private PopupWindow popupWindow;

    /**
     * Used only as the anchor for showAtLocation, so it must be attached to a window before show
     * is called.
     */
    private ListView listView;

    private View view;

    private TextView hintTextView;


    private ImageView imageView;

    public VoiceRecordDialog(Context context, ListView listView) {
        this.listView = listView;
        this.context = context;

        // The layout and view IDs are found by name, so ResourceIDFinder is initialised with this
        // context before those lookups.
        ResourceIDFinder.init(context);
        int recordLayout = ResourceIDFinder.getResLayoutID("voice_record_layout");
        view = LayoutInflater.from(context).inflate(recordLayout, null);
        int voice_record_img = ResourceIDFinder.getResIdID("voice_record_img");
        imageView = (ImageView) view.findViewById(voice_record_img);
        int voice_record_hint_textview = ResourceIDFinder.getResIdID("voice_record_hint_textview");
        hintTextView = (TextView) view.findViewById(voice_record_hint_textview);
        //此处单位为像素
        popupWindow = new PopupWindow(view, DensityUtil.dip2px(context, 180.0F), DensityUtil.dip2px(context, 190.0F));

    }

    /**
     * 取消白色提示框
     */
    public void dismiss() {
        // Guarded so that calling dismiss on a popup that is not showing does nothing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

    }

    /**
     * 弹出白色提示框的状态
     */
    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * 设置从下到上的提示语
     */
    public void setHintTextBottomToUp() {
        // Both hint setters look the text up by resource name on every call rather than caching
        // it.
        String scrollToCancel = context.getString(ResourceIDFinder.getResStringID("release_and_cancel"));
        hintTextView.setText(scrollToCancel);
    }

    /**
     * 设置从上到下的提示语
     */
    public void setHintTextUpToBottom() {
        String scrollToUp = context.getString(ResourceIDFinder.getResStringID("scroll_to_up_and_cancel"));
        hintTextView.setText(scrollToUp);
    }

    /**
     * 设置提示语
     */
    public void setLastTimeHint(String hintText) {
        hintTextView.setText(hintText);
    }

    /**
     * 设置图片源
     */
    public void setVoiceImageSource(int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * 弹出白色提示框
     */
    public void show() {
        if (!popupWindow.isShowing()) {
            // Each new show resets the hint to the scroll-up prompt, replacing any text left from
            // a previous recording; calling show while the popup is already visible changes
            // nothing.
            setHintTextUpToBottom();
            popupWindow.showAtLocation(listView, Gravity.CENTER, 0, 0);
        }
    }


}
