/*
 * Pay-password settings screen with two choices: change the existing password, or open a help page
 * for a forgotten one. The title bar is set up after view injection, and its left button closes
 * the screen through PayPassResetCloseListener.
 */
package com.telleria.activity.mycenter.mywallet;

import com.telleria.common.AppConstants;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.activity.WebViewActivity;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

@SuppressWarnings("deprecation")
public class PayPassResetActivity extends BaseActivity {
    @ViewInject(R.id.titleBar)
    private TitleBar titleBar;


    private void initTitleBar() {
        titleBar.setLeftBtnIcon(R.drawable.icon_return);
        titleBar.setTitleText("设置支付密码");
        titleBar.setTitleTextColor(getResources().getColor(R.color.regis_account_exist));
        titleBar.setLeftOnClickListener(new PayPassResetCloseListener(this));
    }

    /**
     * Public with a single View parameter, the signature that a layout's android:onClick attribute
     * needs. Ids other than rl1 and rl2 are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl1:// 修改支付密码
                // Passes mode 4 to the inherited startPayPassActivity.
                startPayPassActivity(4);
                break;
            case R.id.rl2:// 我不知道原始密码
                Intent intent = new Intent(context, WebViewActivity.class);
                // The forgotten-password page URL is AppConstants.apiUrl plus a fixed path, shown
                // in WebViewActivity via the url extra.
                intent.putExtra("url", AppConstants.apiUrl + "/act/customerHelp/forgetPassword.html");
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pass_reset);
        ViewUtils.inject(this);
        initTitleBar();

    }


}
