/*
 * Dialog that inflates the call-prompt layout and wires its phone icon to a CallClickListener that
 * holds this dialog. The content width is fixed at 290 dp and the height wraps the content. It has
 * no title, and the back key or a touch outside closes it.
 */
package com.telleria.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.telleria.util.ValueUtils;
import com.xinyi.wjy.R;

/**
 * 拨打电话提示对话框
 */
public class OrderCallDialog extends Dialog {
    final Context context;

    public OrderCallDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View layout = LayoutInflater.from(context).inflate(R.layout.order_arayacak_dialog_layout, null);
        ImageView ivCallPhone = (ImageView) layout.findViewById(R.id.ivCallPhone);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ValueUtils.dp2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        ivCallPhone.setOnClickListener(new CallClickListener(this));
        // Android requires requestWindowFeature to be called before setContentView, so this call
        // must stay ahead of the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout, params);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }
}
