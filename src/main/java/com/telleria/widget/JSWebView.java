package com.telleria.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.telleria.activity.store.StoreWebJsBridge;
import com.xinyi.wjy.R;

/**
 * WebView for the app's H5 pages. It exposes StoreWebJsBridge to the pages as "JSCallDetail",
 * saves page images on request and confirms tel: links before dialing.
 */
public class JSWebView extends WebView {
    Context context;
    /** Receives ImageSaveThread results on the UI thread (JsWebViewHandler). */
    Handler handler = new JsWebViewHandler(this);

    public JSWebView(Context context) {
        this(context, null);
    }

    public JSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new StoreWebJsBridge(context, this), "JSCallDetail");
        setOnLongClickListener(new JsWebViewLongClickListener(this));
    }

    /**
     * Called from the JS bridge thread, so the confirmation dialog is posted to the UI thread.
     */
    public void saveWebViewImg(String imgUrl) {
        handler.post(new ShowCallDialogRunnable(this, imgUrl));
    }

    /** 拨打页面中的电话号码，先确认 */
    public void callTelServer(String phoneNumber) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.tip_title));
        builder.setMessage("拨打电话：" + phoneNumber);
        builder.setNegativeButton(context.getResources().getString(R.string.cancel_dialog), null);
        builder.setPositiveButton(context.getResources().getString(R.string.ok_dialog), new DialPhoneClickListener(this, phoneNumber));
        builder.show();
    }
}
