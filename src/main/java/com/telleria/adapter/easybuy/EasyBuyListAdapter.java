/*
 * Binds flash-purchase order rows. Each row shows the SKU name, then either a nested list of the
 * order's consignees through a fresh ConsigneeAdapter or, when there are none, a fallback text
 * view in the list's place.
 */
package com.telleria.adapter.easybuy;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telleria.adapter.CommonAdapter;
import com.telleria.adapter.ViewHolder;
import com.telleria.bean.store.EasyBuyConsignee;
import com.telleria.bean.store.EasyBuyListBean;
import com.telleria.widget.ScrollViewListView;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

/**
 *@description 闪购订单列表
 */
public class EasyBuyListAdapter extends CommonAdapter<EasyBuyListBean>{
	/**
	 * The cast requires the caller to pass an ArrayList, because any other List type throws
	 * ClassCastException in the constructor.
	 */
	private ArrayList<EasyBuyListBean> beans;
	/**
	 * Package-private, and ConsigneeAdapter reads it to load string resources.
	 */
	Context context3;

	public EasyBuyListAdapter(Context context, List<EasyBuyListBean> datas,
			int layoutId) {
		super(context, datas, layoutId);
		this.beans = (ArrayList<EasyBuyListBean>) datas;
		this.context3 = context;
	}

	@Override
	public void convert(ViewHolder viewHolder, EasyBuyListBean t, int pos) {
		TextView goods_name = (TextView) viewHolder.getView(R.id.goods_name);
		TextView tv = (TextView) viewHolder.getView(R.id.tv);
		ScrollViewListView listview_receive = (ScrollViewListView) viewHolder
				.getView(R.id.listview_receive);
		// A null SKU name shows as empty text, but getNormsNewBean itself must not return null.
		goods_name
				.setText(t.getNormsNewBean().getSku_name() != null ? t
						.getNormsNewBean().getSku_name() : "");
		ArrayList<EasyBuyConsignee> consigneeList = t.getEasyBuyConsignee();
		// A new ConsigneeAdapter is built on every bind. The nested list is disabled, unclickable
		// and unpressed, while tv becomes INVISIBLE and so still keeps its space.
		if (consigneeList != null && consigneeList.size() > 0) {
			tv.setVisibility(View.INVISIBLE);
			listview_receive.setVisibility(View.VISIBLE);
			ConsigneeAdapter adapter = new ConsigneeAdapter(this, context3,
					consigneeList, R.layout.listview_consignee_layout);
			listview_receive.setAdapter(adapter);
			listview_receive.setEnabled(false);
			listview_receive.setClickable(false);
			listview_receive.setPressed(false);
		} else {
			listview_receive.setVisibility(View.GONE);
			tv.setVisibility(View.VISIBLE);
		}

	}

}
