/*
 * Feeds the trial-center list from the shared TrialCenter list, reading it on every call so the
 * adapter holds no copy of its own. Each row reuses the recycled view when one is given, fills
 * three label and value pairs with remaining time, stock and minimum price, and loads the image
 * through the activity's bitmap utility.
 */
package com.telleria.activity.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telleria.adapter.ViewFinder;
import com.telleria.bean.TrialCenter;
import com.telleria.bean.TrialCenterBean;
import com.telleria.util.DateUtils;
import com.telleria.util.ScreenUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.ScaleImageView;
import com.xinyi.wjy.R;

class TrialCenterAdapter extends BaseAdapter {
    final TrialCenterActivity owner;

    TrialCenterAdapter(TrialCenterActivity activity) {
        owner = activity;
    }

    public int getCount() {
        // Count follows the shared list, so the adapter must be notified after that list is
        // cleared or extended.
        return TrialCenter.instance().getTrialcenterBeans().size();
    }

    public Object getItem(int i) {
        return TrialCenter.instance().getTrialcenterBeans().get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup parent) {
        // Position i indexes the shared list directly, from 0 to count minus 1.
        TrialCenterBean bean = (TrialCenterBean) TrialCenter.instance()
                .getTrialcenterBeans().get(i);
        if (view == null) {
            // Inflation happens only for a new row; recycled rows keep their children, which
            // ViewFinder looks up again.
            view = LayoutInflater.from(owner).inflate(R.layout.goods_list_item, null);
        }
        ScaleImageView goodsImg = (ScaleImageView) ViewFinder.get(view, R.id.goods_img);
        TextView goodsNameTxt = (TextView) ViewFinder.get(view, R.id.goods_name);
        TextView timeValueTxt = (TextView) ViewFinder.get(view, R.id.param_value1);
        TextView stockValueTxt = (TextView) ViewFinder.get(view, R.id.param_value2);
        TextView priceValueTxt = (TextView) ViewFinder.get(view, R.id.param_value3);
        TextView timeLabelTxt = (TextView) ViewFinder.get(view, R.id.param_name1);
        TextView stockLabelTxt = (TextView) ViewFinder.get(view, R.id.param_name2);
        TextView priceLabelTxt = (TextView) ViewFinder.get(view, R.id.param_name3);
        timeLabelTxt.setText(R.string.shengyushijian);
        stockLabelTxt.setText(R.string.kucun);
        priceLabelTxt.setText(R.string.min_price);
        // The image is sized to the full screen width and 222 dp tall before loading.
        goodsImg.setImageWidth(ScreenUtils.getScreenWidth(owner.context));
        goodsImg.setImageHeight(ValueUtils.dp2px(owner.context, 222.0F));
        owner.bitmapUtils.display(goodsImg, bean.image);
        goodsNameTxt.setText(bean.name);
        stockValueTxt.setText(bean.stock);
        priceValueTxt.setText(ValueUtils.numberToWan(owner, bean.getMin_price()));
        String s = DateUtils.setSurplusTime(owner, bean.getTry_end_time());
        timeValueTxt.setText(s);
        return view;
    }
}
