/*
 * Top-level promotion screen showing the current user's totals and promoted users, with help,
 * sharing and drill-down. onResume clears the list and requests page 1. SpreadResultRunnable,
 * registered as the "get_my_spread" observer in onCreate, appends the returned rows, and
 * updateStats redraws them on the UI thread. Pull-up paging is driven by SpreadRefreshListener,
 * and a row with a nonzero count opens MySpread2Activity with a one-entry breadcrumb chain. Share
 * results and Weibo responses come back through onActivityResult and onNewIntent.
 */
package com.telleria.activity.spread;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseShareActivity;
import com.telleria.activity.spread.promotion.PromotionAdapter;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.MySpreadHint;
import com.telleria.bean.PromotionDetail;
import com.telleria.bean.User;
import com.telleria.common.AppConstants;
import com.telleria.social.ShareUrls;
import com.telleria.social.SocialConfig;
import com.telleria.social.WeiboHelper;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的推广
 */
@ContentView(R.layout.activity_spread)
public class MySpreadActivity extends BaseShareActivity implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.spread_title)
    private TitleBar titleBar;
    @ViewInject(R.id.spread_content_view)
    View contentView;

    @ViewInject(R.id.spread_num)
    TextView numView;
    @ViewInject(R.id.spread_money)
    TextView moneyView;
    @ViewInject(R.id.spread_goto)
    private View gotoView;
    @ViewInject(R.id.spread_list)
    PullToRefreshListView listView;

    PromotionAdapter adapter;
    /**
     * Rebuilt with a single entry on each row click and used only to build the "phones" extra.
     */
    private List<MySpreadHint> hints;

    /**
     * Rows across the loaded pages; cleared on every resume and appended to by
     * SpreadResultRunnable.
     */
    List<PromotionDetail> details = new ArrayList<PromotionDetail>();
    /**
     * SpreadRefreshListener increments this before each pull-up load, and a failed load steps it
     * back; onResume resets it to 1.
     */
    int page = 1; // 初始化为1
    /**
     * num and award hold the latest totals from SpreadResultRunnable, shown by
     * SpreadRefreshUiRunnable.
     */
    int num = 0;
    int award = 0;

    private IRunnableWithParams resultCallback = new SpreadResultRunnable(this);

    /**
     * Passes no user id, unlike MySpread2Activity.loadSpread. The dialog shown here is closed by
     * SpreadResultRunnable through DialogUtils.closeLoadingDialog.
     */
    final void loadSpread() {
        // 添加加载框
        DialogUtils.createLoadingDialog(context).show();
        User.newItence().getMySpreadInfo(page, null);
    }

    final void updateStats() {
        runOnUiThread(new SpreadRefreshUiRunnable(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Hands Weibo authorisation results to WeiboHelper first. The share result is then handled
        // with this screen's share link carrying the invite code, the logo and the share texts.
        WeiboHelper.authorizeCallback(requestCode, resultCode, data);
        super.handleShareResult(requestCode, resultCode, data,
                new SocialConfig(ShareUrls.getRedirectUrlWithInviteCode(), AppConstants.apiUrl + "/images/logo.png", "双11公益，接力有奖～",
                        "我们正在参与双11公益接力，来一起玩，瓜分公益奖金～", "双11公益，接力有奖～"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        contentView.setVisibility(View.GONE);

        User.newItence().addObserver("get_my_spread", this, resultCallback);

        titleBar.setTitleText(getString(R.string.my_generalize_bp));
        titleBar.setTitleTextColor(Color.BLACK);
        titleBar.setLeftBtnIcon(R.drawable.title_back);
        titleBar.setLeftOnClickListener(new SpreadBackClickListener(this));
        titleBar.setRightText(getResources().getString(R.string.weiyuan_help));
        titleBar.setRightOnClickListener(new SpreadHelpClickListener(this));

        // 进入分享界面
        gotoView.setOnClickListener(new SpreadShareClickListener(this));

        // Only pulling at the list end is enabled, which triggers onPullUpToRefresh to load the
        // next page.
        listView.setMode(Mode.PULL_FROM_END);

        adapter = new PromotionAdapter(this, details);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(new SpreadRefreshListener(this));
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Removes the observer with the same key and callback as onCreate, so results stop
        // reaching this screen once it is destroyed.
        User.newItence().removeObserver("get_my_spread", this, resultCallback);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position - 1 maps the clicked row to details. Users with a zero count open nothing.
        if (details.get(position - 1).getCount() != 0) {
            Intent intent = new Intent();
            intent.setClass(this, MySpread2Activity.class);
            intent.putExtra("userId", String.valueOf(details.get(position - 1).getUserId()));
            // A new chain starts here holding only the clicked user, and MySpread2Activity reads
            // it as its breadcrumb.
            hints = new ArrayList<MySpreadHint>();
            MySpreadHint hint = new MySpreadHint();
            hint.setPhone(details.get(position - 1).getContact());
            hint.setUserId(details.get(position - 1).getUserId());
            hints.add(hint);
            intent.putExtra("phone", details.get(position - 1).getContact());
            intent.putExtra("phones", JSON.toJSONString(hints));
            startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes a redelivered intent to WeiboHelper so a Weibo share response reaching this
        // screen is handled.
        WeiboHelper.handleWeiboResponse(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resetting before the load means each return to this screen reloads from page 1 instead
        // of adding to the old rows.
        details.clear();
        page = 1;
        loadSpread();
    }
}
