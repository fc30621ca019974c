/*
 * Static helpers that build loading, progress and alert dialogs. They keep state in static fields
 * that several methods share. createLoadingDialog(Context, String) and createProgressDialog both
 * store their result in loadingDialog, and closeLoadingDialog dismisses whichever one was stored
 * last. appLoadingDialog is built once from the application context and is only hidden afterwards,
 * so the same instance is reused. createProgressDialog also stores progressBar and progressText,
 * and setProgress updates them later.
 */
package com.telleria.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleria.activity.MyApplication;
import com.xinyi.wjy.R;

public class DialogUtils {
    private static Dialog appLoadingDialog;
    private static Dialog loadingDialog;
    private static ProgressBar progressBar;
    private static TextView progressText;

    /**
     * loadingDialog is dismissed and cleared only while it is showing; a dialog that was created
     * but never shown stays referenced. appLoadingDialog is hidden rather than dismissed, so the
     * next createLoadingDialog(Context) returns the same cached instance.
     */
    public static void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (appLoadingDialog != null && appLoadingDialog.isShowing()) {
            appLoadingDialog.hide();
        }
    }

    /**
     * The context parameter is unused. The dialog and its animated image are built from
     * MyApplication's application context on the first call only, and every later call returns the
     * cached dialog unchanged.
     */
    public static Dialog createLoadingDialog(Context context) {
        if (null == appLoadingDialog) {
            LayoutInflater inflater = LayoutInflater.from(MyApplication.instance.getApplicationContext());
            View view = inflater.inflate(R.layout.dialog_content_layout, null);
            ImageView imgView = (ImageView) view.findViewById(R.id.dialog_img);
            AnimationDrawable drawable = (AnimationDrawable) MyApplication.instance.getApplicationContext().getResources().getDrawable(R.drawable.dialog_loading_anim);
            imgView.setImageDrawable(drawable);
            drawable.start();

            appLoadingDialog = new Dialog(MyApplication.instance.getApplicationContext(), R.style.LoginDialogTheme);
            appLoadingDialog.getWindow().setType(2005);
            appLoadingDialog.setContentView(view);
            appLoadingDialog.setCancelable(true);
        }
        return appLoadingDialog;
    }

    /**
     * Builds a new dialog on every call and overwrites loadingDialog. If two dialogs are created,
     * closeLoadingDialog can reach only the second one.
     */
    public static Dialog createLoadingDialog(Context context, String message) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_content_layout, null);
        ImageView imgView = (ImageView) view.findViewById(R.id.dialog_img);
        TextView text = (TextView) view.findViewById(R.id.dialog_content);
        text.setText(message);
        text.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_load_rotate_repeat);

        imgView.startAnimation(animation);
        loadingDialog = new Dialog(context, R.style.theme_customer_progress_dialog);
        loadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));// 设置布局

        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        return loadingDialog;
    }

    /**
     * Stores the bar and its label statically for setProgress, with the bar's maximum set to 100.
     * It shares the loadingDialog slot with the message loading dialog.
     */
    public static Dialog createProgressDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.progressbar_dialog_layout, null);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        progressText = (TextView) view.findViewById(R.id.dialog_content);
        progressText.setVisibility(View.VISIBLE);
        progressBar.setMax(100);

        loadingDialog = new Dialog(context);
        loadingDialog.setContentView(view, new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));// 设置布局

        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        return loadingDialog;
    }

    /**
     * Does nothing until createProgressDialog has run. Example: setProgress(42) moves the bar to
     * 42 of 100 and sets the label to "42%".
     */
    public static void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
            // 进度条最大值为 100，进度即百分比
            int persent = progress;
            progressText.setText(persent + "%");
        }

    }

    /**
     * A button is added only when its label passes StringUtils.isNoEmpty, so an empty label drops
     * that button. The listener is passed to the builder exactly as given.
     */
    public static void showDialog(Context context, String message, String positiveContent,
                                  String negativeContent, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(message);
        if (com.telleria.util.StringUtils.isNoEmpty(negativeContent)) {
            builder.setNegativeButton(negativeContent, negative);
        }
        if (com.telleria.util.StringUtils.isNoEmpty(positiveContent)) {
            builder.setPositiveButton(positiveContent, positive);
        }
        builder.show();
    }

    /**
     * Starts the DialogHint activity and passes the text in the "content" extra.
     */
    public static void showHintDialog(Context context, String content) {
        Intent intent = new Intent(context, DialogHint.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    /**
     * The negative button has no listener, so clicking it only dismisses the dialog. The positive
     * button hands the same context to WeiFenPayClickListener.
     */
    public static void weiFenDialog(Context context, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("温馨提示");
        alertDialog.setMessage(message);
        alertDialog.setNegativeButton("以后再说", null);
        alertDialog.setPositiveButton("马上去", new WeiFenPayClickListener(context));
        alertDialog.show();
    }
}
