/*
 * Paged list of products of the kind chosen by the intent extra type; types 1 and 2 also pick the
 * title. The list is loaded from Channeled and can be pulled from both ends. Observers are
 * registered in onCreate and removed in onDestroy, so replies also arrive while the screen is
 * paused. Each successful getProductListEvent reply adds a page and advances pageIndex. Failures
 * show a hint, an empty layout or a retry layout.
 */
package com.telleria.activity.channeled;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.adapter.CommonAdapter;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.channel.Channeled;
import com.telleria.bean.channel.UnderWrittingBean;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 主打商品列表页面，包括最新主打和最热主打
 */
public class UnderWrittingProductActivity extends BaseActivity implements
        IRunnableWithParams {

    @ViewInject(R.id.listview)
    private PullToRefreshListView       listView;
    @ViewInject(R.id.titleBar_s)
    private TitleBar                    titleBar;
    @ViewInject(R.id.frame_parent)
    FrameLayout                         frameParent;

    private CommonAdapter<UnderWrittingBean> adapter;

    private ArrayList<UnderWrittingBean> dataList;
    /**
     * Stays 0 when the extra is missing; only 1 and 2 set a title.
     */
    int                                 type     = 0;                  // listview类型。类型入口
    /**
     * Next page to request. It starts at 1 and goes up by one after each successful reply.
     */
    int                                 pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_under_writting);
        ViewUtils.inject(this);
        // Registered before initViews sends the first request, so the reply cannot arrive before
        // anyone listens.
        registerObservers();
       
        // Read before initViews, which uses it for the title and the first request.
        type = getIntent().getIntExtra("type", 0);
        initViews();
    }

    @Override
    protected void onDestroy() {
        unregisterObservers();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        dataList = new ArrayList<UnderWrittingBean>();
        titleBar.setLeftBtnIcon(R.drawable.icon_prev);
        if (type == 1) {
            titleBar.setTitleText(getString(R.string.title_newest_underwriting));
        } else if (type == 2) {
            titleBar.setTitleText(getString(R.string.title_hotest_underwritting));
        }
        titleBar.setTitleTextColor(getResources().getColor(
                R.color.regis_account_exist));
        titleBar.setLeftOnClickListener(new FinishOnClickListener(this));
        // BOTH allows pulling down at the top and up at the bottom. Each pull is handled by
        // ProductPullToRefreshListener with this activity.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new UnderWrittingProductAdapter(this, context, dataList,
                R.layout.listview_underwrting_new);
        listView.setAdapter(adapter);
        Channeled.getInstance().getProductList(type, pageIndex);

        listView.setOnRefreshListener(new ProductPullToRefreshListener(this));
    }

    private void registerObservers() {
        Channeled.getInstance().addObserver(Channeled.getProductListEvent,
                this, this);
        Channeled.getInstance()
                .addObserver(Channeled.showPlaceViewEvent, this, this);

    }

    private void unregisterObservers() {
        Channeled.getInstance().removeObserver(Channeled.getProductListEvent,
                this, this);
        Channeled.getInstance().removeObserver(Channeled.showPlaceViewEvent,
                this, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run(String eventType, Object[] args) {
        // Stops the refresh spinner for every event, including failures.
        listView.onRefreshComplete();
        int code = (Integer) args[0];
        if (eventType.equals(Channeled.getProductListEvent)) {
            if (code == 0) {
                // A reply that arrives while pageIndex is 1 replaces the rows instead of
                // appending. After two successful replies pageIndex is 3, and further replies
                // append.
                if (pageIndex == 1 && dataList != null && dataList.size() > 0) {
                    dataList.clear();
                }
                // args[1] must be a collection of UnderWrittingBean; a null collection makes
                // addAll throw.
                dataList.addAll((Collection<UnderWrittingBean>) args[1]);
               
                adapter.notifyDataSetChanged();
                pageIndex++;
            } else if (code == -4) {
                if (dataList != null && dataList.size() > 0) {
                    T(getString(R.string.empty_data_hint));
                } else {
                    showLoadingFailLayout(frameParent, false, R.string.no_goods, R.drawable.buhuo,
                            null);
                }
            } else if (code == -3) {
                // -3 shows the no-network layout with a retry listener that receives this
                // activity.
                showLoadingFailLayout(frameParent,
                        true,
                        R.string.loading_network_fail_text,
                        R.drawable.no_network,
                        new ProductResetClickListener(this));
            } else {
                T((String) args[1]);
            }
        } else if (eventType.equals(Channeled.showPlaceViewEvent)) {

        }
    }
}
