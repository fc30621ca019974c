/*
 * Opens a detail screen for a tapped goods row, choosing the original-goods detail or the store
 * detail, or drops an expired item instead of opening anything.
 */
package com.telleria.activity.store;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.telleria.bean.GoodsBean;
import com.telleria.common.ErrorCodes;

class CosmeticItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final CosmeticActivity activity;

    CosmeticItemClickListener(CosmeticActivity cosmeticActivity) {
        activity = cosmeticActivity;
    }

    public void onItemClick(AdapterView parent, View view, int i, long l) {
        Intent intent = null;
        // List positions run one ahead of goods indexes, so position 1 opens goods[0]; the index
        // is also kept on the activity.
        activity.pageIndex = i - 1;
        GoodsBean bean = (GoodsBean) activity.goods.get(activity.pageIndex);
        // Origin mode is checked first, so expiry is never checked for origin goods.
        if (activity.isOrigin) {
            intent = new Intent(activity, OriginalDetailActivity.class);
            intent.putExtra("goodsId", String.valueOf(bean.id));
            intent.putExtra("banner", "" + bean.path);
        } else if (bean.isExpired()) {
            // An expired item is removed and the list refreshed, leaving intent null so no screen
            // starts.
            activity.goods.remove(activity.pageIndex);
            activity.goodsAdapter.notifyDataSetChanged();
            Toast.makeText(activity, ErrorCodes
                            .getErrorStringResource(1001),
                    Toast.LENGTH_SHORT).show();
        } else {
            intent = new Intent(activity, StoreDetailActivity.class);
            intent.putExtra("goodsId", String.valueOf(bean.id));
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
