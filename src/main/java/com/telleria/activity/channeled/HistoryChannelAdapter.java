/*
 * Supplies rows for the history channel list by reading each item straight from the activity's
 * channelList, so the list shows changes only after notifyDataSetChanged. Each row shows the goods
 * name, sale volume, sales amount, a reformatted time, the goods image and a team level icon taken
 * from the activity's placeholderImages array.
 */
package com.telleria.activity.channeled;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.adapter.ViewFinder;
import com.telleria.bean.channel.MyChanneledBean;
import com.telleria.util.BitmapManager;
import com.telleria.util.StringUtils;
import com.telleria.util.ValueUtils;
import com.xinyi.wjy.R;

class HistoryChannelAdapter extends BaseAdapter {
    @Override
    public int getCount() {
        return activity.channelList.size();
    }

    @Override
    public Object getItem(int index) {
        return activity.channelList.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The position doubles as the id, and HistoryChannelItemClickListener casts this id back
        // to an index into channelList.
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup group) {
        MyChanneledBean bean = (MyChanneledBean) activity.channelList.get(index);
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered, but the child views are
            // looked up and every field is rewritten on each call.
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.channeled_channel_history_list_item_layout, null);
        }
        TextView goodsNameView = (TextView) ViewFinder.get(convertView, R.id.goods_name);
        TextView saleView = (TextView) ViewFinder.get(convertView, R.id.tv_my_sale);
        TextView saleVolumeView = (TextView) ViewFinder.get(convertView, R.id.tv_my_sale_volumne);
        TextView timeView = (TextView) ViewFinder.get(convertView, R.id.tv_time);
        ImageView goodsImageView = (ImageView) ViewFinder.get(convertView, R.id.goods_img);
        ImageView teamLevelView = (ImageView) ViewFinder.get(convertView, R.id.team_lv);
        goodsNameView.setText(bean.getGoods_name());
        saleView.setText(ValueUtils.numberToWan2Int(activity.context, bean.getSale_volume()));
        // The amount is first turned into text, then given the same numberToWan2Int formatting as
        // the volume, and prefixed with the yen sign.
        saleVolumeView.setText("\u00a5" + ValueUtils.numberToWan2Int(activity.context, (new StringBuilder()).append(bean.getSales_amount()).toString()));
        String time = bean.getTime();
        if (StringUtils.isNoEmpty(time)) {
            // Split on hyphens: four parts a-b-c-d become a.b-c.d, two parts a-b become a.b, and
            // any other count has every hyphen replaced by a dot. An empty time leaves whatever
            // text a recycled row held.
            String[] arr = time.split("-");
            if (arr.length == 4) {
                timeView.setText((new StringBuilder()).append(arr[0]).append(".").append(arr[1]).append("-").append(arr[2]).append(".").append(arr[3]).toString());
            } else if (arr.length == 2) {
                timeView.setText((new StringBuilder()).append(arr[0]).append(".").append(arr[1]).toString());
            } else {
                timeView.setText(time.replace("-", "."));
            }
        }
        BitmapManager.getBitmapUtils(activity.context).display(goodsImageView, bean.getImage());
        // The level indexes placeholderImages directly, so it must lie within that array's bounds.
        teamLevelView.setImageResource(activity.placeholderImages[bean.getLevel()]);
        return convertView;
    }

    final HistoryChannelListActivity activity;

    HistoryChannelAdapter(HistoryChannelListActivity activity) {
        super();
        this.activity = activity;
    }
}
