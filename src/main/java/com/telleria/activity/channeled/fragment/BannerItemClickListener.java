/*
 * Opens the target of one banner entry, either a product detail screen or a web page, chosen from
 * the entry map that was captured with its list position when the page was built.
 */
package com.telleria.activity.channeled.fragment;

import android.content.Intent;
import android.view.View;

import com.telleria.activity.WebViewActivity;
import com.telleria.activity.channeled.UnderWrittingDetailActivity;
import com.telleria.util.StringUtils;

import java.util.List;
import java.util.Map;

class BannerItemClickListener implements View.OnClickListener {
    final ChannelMainFragment fragment;
    final List itemList;
    final int position;

    BannerItemClickListener(ChannelMainFragment fragment, List list, int position) {
        this.fragment = fragment;
        this.itemList = list;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String encoding = ""+((Map)this.itemList.get(this.position)).get("encoding");
        Intent intent = null;
        // An entry with an encoding opens the underwriting detail screen only when its type is
        // "1", passing the encoding as goodsId; any other type leaves intent null and the click
        // does nothing.
        if (StringUtils.isNoEmpty(encoding)){
            if ("1".equals(""+((Map)this.itemList.get(this.position)).get("type"))) {
                intent = new Intent(this.fragment.activity, UnderWrittingDetailActivity.class);
                intent.putExtra("goodsId", encoding);
            }
        }else {
            // Entries without an encoding are web banners: their url is loaded in WebViewActivity
            // with the more button and load-more paging flags turned on.
            intent = new Intent(this.fragment.activity, WebViewActivity.class);
            intent.putExtra("url", ((Map)this.itemList.get(this.position)).get("url").toString());
            intent.putExtra("isShowMoreBtn", true);
            intent.putExtra("isLoadMorePage", true);
        }
        if (null != intent)
            this.fragment.startActivity(intent);
    }
}
