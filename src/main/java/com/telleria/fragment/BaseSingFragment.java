/*
 * Extends the base fragment with a pull-to-refresh list and a failure text, both found in
 * R.layout.fragment_layout by onCreateView, plus paging counters for subclasses. After each load,
 * subclasses call loadFailShowLayout to end the refresh animation and show or hide the list. On
 * failure it calls their onLoadFail.
 */
package com.telleria.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.xinyi.wjy.R;

import java.util.List;

/**
 * Base for fragments that show a pull-to-refresh list inflated from
 * R.layout.fragment_layout.
 */
public abstract class BaseSingFragment extends BaseFragment {

    /**
     * Paging state for subclasses: pages start at 1 and hold 16 items each.
     */
    protected int pageIndex = 1;
    protected int pageSize = 16;
    public TextView failText;
    protected PullToRefreshListView listView;

    /**
     * Must run after onCreateView, since listView and failText come from it. array is read only
     * when isfail is false, so it may be null on failure but not on success. An empty list hides
     * the list view.
     */
    public void loadFailShowLayout(boolean isfail, List<?> array) {
        listView.onRefreshComplete();
        if (isfail) {
            failText.setText(context.getResources().getString(R.string.loading_fail_text));
            listView.setVisibility(View.GONE);
            onLoadFail();
        } else {
            if (array.size() <= 0) {
                listView.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout, null);
        listView = (PullToRefreshListView) view.findViewById(R.id.fragment_listview);
        failText = (TextView) view.findViewById(R.id.text_loading_fail);
        // BOTH turns on the pull-down and the pull-up gestures on the list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        return view;
    }

    /**
     * Called after loading failed and the list has been hidden.
     */
    protected abstract void onLoadFail();

}
