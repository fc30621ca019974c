/*
 * Feeds the order list view from the order manager's current typed order list. getCount and
 * getItem read that list anew on each call. getView reuses or inflates an order_item row, fills
 * image, name, receiver and price, then bindFuncButtons sets the status tag and one or two action
 * buttons from the order's status code. Each button gets a new listener holding this adapter and
 * the row's order or position, and every listener calls back into the activity field. The adapter
 * keeps no order data itself, so rows reflect what the manager holds when the list redraws.
 */
package com.telleria.activity.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleria.bean.OrderBean;
import com.telleria.bean.StoreOrderManager;
import com.xinyi.wjy.R;

import java.io.Serializable;
import java.util.Vector;

class OrderListAdapter extends BaseAdapter {

    final OrderMannegerActivity activity;

    OrderListAdapter(OrderMannegerActivity orderbtnactivity) {
        super();
        activity = orderbtnactivity;
    }

    /**
     * Both buttons are made visible first because row views are recycled: a view that hid a button
     * for one status must show it again when reused for another. Only status codes 0 to 4 have a
     * case here.
     */
    private void bindFuncButtons(LinearLayout btn2Layout, TextView btn1, TextView btn2, TextView orderTagTextView, OrderBean bean, int position) {
        btn1.setVisibility(View.VISIBLE);
        btn2Layout.setVisibility(View.VISIBLE);
        int status = StoreOrderManager.convertTypeNameToInt(bean.getStatus());

        switch (status) {
            // Status 0 uses label index 0. The second button shows pickup info for in-store pickup
            // orders and the pay action otherwise.
            case 0:// 待付款,2个按钮
                btn1.setText(R.string.cancel_order_btn);
                btn1.setOnClickListener(new CancelOrderClickListener(this, bean));

                // 如果是在店自提的话，第二个按钮就为自提信息
                if (bean.isSinceTheLift()) {
                    btn2.setText(R.string.arayacak_info);
                    btn2.setOnClickListener(new ShowPickupInfoListener(this));
                } else {
                    btn2.setText(R.string.pay);
                    btn2.setOnClickListener(new PayOrderClickListener(this, bean));
                }
                orderTagTextView.setText( activity.statusLabels[status]);
                break;
            // Codes 1 and 2 share label index 1, so from code 3 on the label index is the code
            // minus one. For example, code 3 shows statusLabels[2] and code 4 shows
            // statusLabels[3].
            case 1:
            case 2:// 物流信息,1个按钮
                orderTagTextView.setText( activity.statusLabels[1]);
                btn1.setText(R.string.logistics_info_btn);
                btn2Layout.setVisibility(View.GONE);
                btn1.setOnClickListener(new ViewLogisticsListener(this, bean));
                break;
            case 3:// 待收货,2个按钮
                orderTagTextView.setText( activity.statusLabels[status - 1]);
                btn1.setText(R.string.logistics_info_btn);
                btn2.setText(R.string.ok_reciver);
                btn1.setOnClickListener(new ViewLogisticsReceiveListener(this, bean));
                btn2.setOnClickListener(new ConfirmReceiveListener(this, bean));
                break;
            // Code 4 always hides the second button. The first shows the comment action only when
            // the order is archived and not yet commented; otherwise it is hidden too, leaving the
            // row without buttons.
            case 4:
                orderTagTextView.setText( activity.statusLabels[status - 1]);
                btn2Layout.setVisibility(View.GONE);
                if (!bean.isComment() && bean.isArchived()) {//未评论且已归档时才显示评论按钮
                    btn1.setText(R.string.comment);
                    btn1.setOnClickListener(new CommentOrderListener(this, position));//负责跳转界面为填写评论界面
                } else {
                    btn1.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * A null list from the manager counts as zero rows.
     */
    public int getCount() {
        Vector orders = StoreOrderManager.newInstance().getTypedOrders();
        return orders != null ? orders.size() : 0;
    }

    public Object getItem(int position) {
        Vector orders = StoreOrderManager.newInstance().getTypedOrders();
        // With no list, Integer 0 is returned in place of an order. With a list, Vector.get throws
        // for a position outside it.
        return orders != null ? (Serializable) orders.get(position) : Integer.valueOf(0);
    }

    /**
     * The row position doubles as the id, so ids move when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup viewgroup) {
        if (view == null) {
            // Inflated with no parent, and only when the list hands in no view to reuse.
            view = LayoutInflater.from(activity).inflate(R.layout.order_item, null);
        }
        ImageView goodPhoto = (ImageView) view.findViewById(R.id.goods_img);
        TextView goodName = (TextView) view.findViewById(R.id.goods_name);
        TextView receiver = (TextView) view.findViewById(R.id.receiver);
        TextView totalMoney = (TextView) view.findViewById(R.id.total_money);
        TextView btn1 = (TextView) view.findViewById(R.id.func_btn1);
        TextView btn2 = (TextView) view.findViewById(R.id.func_btn2);
        LinearLayout btn2Layout = (LinearLayout) view.findViewById(R.id.func_btn2Layout);

        TextView orderTagTextView = (TextView) view.findViewById(R.id.order_tag);
        // The order is fetched by position from getTypedOrder rather than through getItem, so the
        // position must be valid in the manager's typed list.
        OrderBean bean = StoreOrderManager.newInstance().getTypedOrder(position);

        activity.bitmapUtils.display(goodPhoto, bean.getImageUrl());
        goodName.setText(bean.getGoodsName());
        receiver.setText(bean.getReceiver());
        // The price gets a yen sign prefix, and the double's string form is formatted through
        // doubleTwo.
        totalMoney.setText("\u00A5" + com.telleria.util.ValueUtils.doubleTwo(String.valueOf(bean.getTotalMoney())));
        StoreOrderManager.convertTypeNameToInt(bean.getStatus());
        bindFuncButtons(btn2Layout, btn1, btn2, orderTagTextView, bean, position);
        return view;
    }


}
