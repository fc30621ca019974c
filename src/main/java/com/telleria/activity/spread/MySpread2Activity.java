/*
 * Lists the users promoted by one user, named by the "userId" and "phone" extras. It shows a
 * breadcrumb bar of the chain of users walked through so far, carried as JSON in the "phones"
 * extra. onResume rebuilds the breadcrumb from the intent, clears the list and requests page 1.
 * Spread2ResultRunnable receives the "get_my_spread" result through the observer registered in
 * onCreate, appends rows and advances page, and updateStats then redraws on the UI thread. Pull-up
 * loads the next page, and tapping a row with a nonzero count opens another instance one level
 * deeper with that user added to the chain.
 */
package com.telleria.activity.spread;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.activity.spread.promotion.PromotionAdapter;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.MySpreadHint;
import com.telleria.bean.PromotionDetail;
import com.telleria.bean.User;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下级推广列表
 */
@ContentView(R.layout.activity_spread2)
public class MySpread2Activity extends BaseActivity implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.spread2_title)
    private TitleBar titleBar;
    @ViewInject(R.id.spread2_content_view)
    View contentView;

    @ViewInject(R.id.spread2_num)
    TextView numView;
    @ViewInject(R.id.spread2_money)
    TextView moneyView;
    @ViewInject(R.id.spread2_choose)
    private LinearLayout chooseLayout;
    @ViewInject(R.id.spread2_list)
    PullToRefreshListView listView;

    /**
     * Built over details in onCreate and told to redraw with notifyDataSetChanged after each
     * result.
     */
    PromotionAdapter adapter;
    String userId;
    /**
     * Breadcrumb chain: the first entry is the user opened from MySpreadActivity, the last is the
     * user whose list is shown; the click listeners read and trim it.
     */
    List<MySpreadHint> hints;
    private String phone;

    /**
     * Rows received so far across pages; cleared in onResume and appended to by
     * Spread2ResultRunnable.
     */
    List<PromotionDetail> details = new ArrayList<PromotionDetail>();
    /**
     * Next page to request. Spread2ResultRunnable increments it only when a response carries a
     * non-empty list, so a pull-up after an empty or failed page asks for the same page again.
     */
    int page = 1; // 初始化为1
    /**
     * num and award hold the totals from the latest successful response, displayed by
     * Spread2RefreshUiRunnable.
     */
    int num = 0;
    int award = 0;

    private boolean loading = false;

    private Handler handler = new Spread2Handler(this);

    private IRunnableWithParams resultCallback = new Spread2ResultRunnable(this);

    /**
     * Redraws the title, list and breadcrumb bar from the current details and intent. Unlike
     * onResume it sends no request, and it wires the root entry to Spread2SpreadClickListener and
     * middle entries to HintClickListener.
     */
    final void refreshPage() {

        titleBar.setTitleText(phone);
        titleBar.setTitleTextColor(Color.BLACK);

        adapter.setData(new ArrayList<PromotionDetail>()); // 刷新下
        adapter.setData(details);
        adapter.notifyDataSetChanged();

        chooseLayout.removeAllViews();
        // Re-parsed from the intent on every call, so entries that onItemClick added to hints are
        // discarded here.
        hints = JSON.parseArray(getIntent().getStringExtra("phones"), MySpreadHint.class);
        for (int i = 0; i < hints.size(); i++) {
            // Each entry before the last whose phone matches the "phone" extra removes the last
            // entry once. E.g. [A,B,C] with phone B: at i=1 C is removed, size drops to 2 and the
            // loop ends with [A,B].
            if (getIntent().getStringExtra("phone").equals(hints.get(i).getPhone()) && i != hints.size() - 1) {
                hints.remove(hints.size() - 1);
            }
        }

        // Index -1 adds the root entry ahead of the chain, so the bar holds hints.size() + 1
        // views.
        for (int i = -1; i < hints.size(); i++) {
            View hintView = LayoutInflater.from(this).inflate(R.layout.myspread_hint_item, null);
            View view = hintView.findViewById(R.id.my_spread_item_view);
            TextView tv = (TextView) hintView.findViewById(R.id.my_spread_item_name);
            View arrow = hintView.findViewById(R.id.my_spread_item_arrow);
            if (i == -1) {
                tv.setText(getString(R.string.my_generalize_bp));
                tv.setTextColor(getResources().getColor(R.color.text));
                arrow.setVisibility(View.VISIBLE);
                view.setOnClickListener(new Spread2SpreadClickListener(this));
            } else if (i == hints.size() - 1) {
                tv.setText(hints.get(i).getPhone());
                tv.setTextColor(getResources().getColor(R.color.black));
                arrow.setVisibility(View.GONE);
            } else {
                tv.setText(hints.get(i).getPhone());
                tv.setTextColor(getResources().getColor(R.color.text));
                arrow.setVisibility(View.VISIBLE);
                view.setOnClickListener(new HintClickListener(this, i));
            }
            chooseLayout.addView(hintView);

        }
    }

    /**
     * Only shows the dialog and sends the request; page is not changed here, and
     * Spread2ResultRunnable dismisses the dialog when the result arrives.
     */
    final void loadSpread(String userId) {
        showLoadingDialog();
        User.newItence().getMySpreadInfo(page, userId);
    }

    final void updateStats() {
        // Posts the redraw to the UI thread, whichever thread the result was delivered on.
        runOnUiThread(new Spread2RefreshUiRunnable(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        // Hidden until a successful response makes Spread2ResultRunnable show it.
        contentView.setVisibility(View.GONE);

        // onDestroy removes the observer with the same key, activity and callback, so the two
        // calls must stay matched.
        User.newItence().addObserver("get_my_spread", this, resultCallback);

        // Both extras are needed. refreshPage and onResume call equals on the "phone" extra, which
        // throws if it is absent.
        userId = getIntent().getStringExtra("userId");
        phone = getIntent().getStringExtra("phone");
        titleBar.setTitleText(phone);
        titleBar.setTitleTextColor(Color.BLACK);
        titleBar.setLeftBtnIcon(R.drawable.title_back);
        titleBar.setLeftOnClickListener(new Spread2BackClickListener(this));

        adapter = new PromotionAdapter(this, details);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(new Spread2RefreshListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        User.newItence().removeObserver("get_my_spread", this, resultCallback);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position runs one ahead of the details index, hence position - 1. Rows whose count is
        // zero open nothing.
        if (details.get(position - 1).getCount() != 0) {
            Intent intent = new Intent();
            intent.setClass(this, MySpread2Activity.class);
            intent.putExtra("userId", String.valueOf(details.get(position - 1).getUserId()));
            intent.putExtra("phone", details.get(position - 1).getContact());
            MySpreadHint hint = new MySpreadHint();
            hint.setUserId(details.get(position - 1).getUserId());
            hint.setPhone(details.get(position - 1).getContact());
            // Appends to this instance's hints before serialising them. onResume re-parses hints
            // from the intent on return, so the addition does not stay here.
            hints.add(hint);
            intent.putExtra("phones", JSON.toJSONString(hints));
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        chooseLayout.removeAllViews();
        // Same trimming as in refreshPage; e.g. [A,B,C] with phone B ends as [A,B].
        hints = JSON.parseArray(getIntent().getStringExtra("phones"), MySpreadHint.class);
        for (int i = 0; i < hints.size(); i++) {
            if (getIntent().getStringExtra("phone").equals(hints.get(i).getPhone()) && i != hints.size() - 1) {
                hints.remove(hints.size() - 1);
            }
        }

        for (int i = -1; i < hints.size(); i++) {
            View hintView = LayoutInflater.from(this).inflate(R.layout.myspread_hint_item, null);
            View view = hintView.findViewById(R.id.my_spread_item_view);
            TextView tv = (TextView) hintView.findViewById(R.id.my_spread_item_name);
            View arrow = hintView.findViewById(R.id.my_spread_item_arrow);
            if (i == -1) {
                tv.setText(getString(R.string.my_generalize_bp));
                tv.setTextColor(getResources().getColor(R.color.text));
                arrow.setVisibility(View.VISIBLE);
                // The root entry finishes this screen and opens MySpreadActivity.
                view.setOnClickListener(new Spread2HomeClickListener(this));
            } else if (i == hints.size() - 1) {
                tv.setText(hints.get(i).getPhone());
                tv.setTextColor(getResources().getColor(R.color.black));
                arrow.setVisibility(View.GONE);
            } else {
                tv.setText(hints.get(i).getPhone());
                tv.setTextColor(getResources().getColor(R.color.text));
                arrow.setVisibility(View.VISIBLE);
                // Middle entries jump back to their level through IndexedHintClickListener.
                view.setOnClickListener(new IndexedHintClickListener(this, i));
            }
            chooseLayout.addView(hintView);
        }
        // Each resume restarts from page 1, so returning from a deeper level reloads the list
        // instead of appending the same rows again.
        details.clear();
        page = 1;
        loadSpread(userId);
    }
}
