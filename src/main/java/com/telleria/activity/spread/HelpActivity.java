/*
 * Shows the spread-reward help page in a web view under a title bar whose back button finishes the
 * screen. The page is loaded from the help path on the API host. HelpChromeClient copies each page
 * title it receives into the title bar, which is why titleBar is left package-visible.
 */
package com.telleria.activity.spread;

import android.graphics.Color;
import android.os.Bundle;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.common.AppConstants;
import com.telleria.widget.JSWebView;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

/**
 * 推广奖励帮助页面
 */
@ContentView(R.layout.activity_my_spread_help)
public class HelpActivity extends BaseActivity {

    @ViewInject(R.id.my_spread_help_title)
    TitleBar titleBar;
    @ViewInject(R.id.my_spread_help_web)
    private JSWebView webView;

    private String url = AppConstants.apiUrl + "/act/customerHelp/expandAward.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Fills the annotated view fields from the layout; titleBar and webView stay null until
        // this has run.
        ViewUtils.inject(this);

        titleBar.setTitleTextColor(Color.BLACK);
        titleBar.setLeftBtnIcon(R.drawable.title_back);
        titleBar.setLeftOnClickListener(new HelpBackClickListener(this));

        webView.loadUrl(url);
        webView.setWebChromeClient(new HelpChromeClient(this));

    }
}
