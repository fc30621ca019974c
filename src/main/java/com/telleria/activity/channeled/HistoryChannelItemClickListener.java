/*
 * Opens UnderWrittingDetailActivity for the tapped history row, passing that row's goods id as a
 * string extra named goodsId.
 */
package com.telleria.activity.channeled;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telleria.bean.channel.MyChanneledBean;

class HistoryChannelItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        Intent intent = new Intent(activity.context, UnderWrittingDetailActivity.class);
        // The row id is used as the list index, which matches because
        // HistoryChannelAdapter.getItemId returns the position. Adding the id to an empty string
        // turns it into text.
        intent.putExtra("goodsId", "" + ((MyChanneledBean) activity.channelList.get((int) id)).getGoods_id());
        activity.startActivity(intent);
    }

    private HistoryChannelListActivity activity;

    HistoryChannelItemClickListener(HistoryChannelListActivity activity) {
        super();
        this.activity = activity;
    }
}
