/*
 * Builds the channel product detail panel. The constructor inflates the layout, binds the
 * annotated view fields through ViewUtils.inject, asks Channeled for this channel's info and wires
 * four buttons. setViewData takes the loaded data as a map, parses it into a ChanneldInfoBean and
 * a StoreNewDetail, and fills in the title, profit, sales, remaining days, latest comment, packing
 * list, SKU prices and after-sale rules. storeDetail is the state shared by every show method and
 * by the all-specs dialog, so none of them may run before setViewData has set it. The context must
 * be an UnderWrittingDetailActivity, because the price ladder casts it to scroll the page back to
 * the top.
 */
package com.telleria.activity.channeled;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.store.AfterSaleDetailDialog;
import com.telleria.activity.store.NormsDialog;
import com.telleria.activity.store.StoreCommentDialog;
import com.telleria.activity.store.StoreDetailDialog;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.NormsNewBean;
import com.telleria.bean.PriceGradeBean;
import com.telleria.bean.StoreNewDetail;
import com.telleria.bean.channel.ChanneldInfoBean;
import com.telleria.bean.channel.Channeled;
import com.telleria.util.BitmapManager;
import com.telleria.util.CommonUtils;
import com.telleria.util.StringUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.ScrollViewListView;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChanneledInfoView implements View.OnClickListener, IRunnableWithParams {
    /**
     * Used for resources, inflating, image loading and dialogs, and cast to
     * UnderWrittingDetailActivity in showPriceLadder.
     */
    private Context context;
    /**
     * Raw map from the last setViewData call; its "channel" and "name" entries are read directly,
     * and the whole map is reserialized into storeDetail.
     */
    private HashMap<String, Object> dataMap;
    @ViewInject(R.id.tv_title)
    private TextView titleView;
    @ViewInject(R.id.tv_price)
    private TextView priceView;
    @ViewInject(R.id.tv_profit_margin)
    private TextView profitMarginView;
    @ViewInject(R.id.tv_sales_volume)
    private TextView salesVolumeView;
    @ViewInject(R.id.tv_amount)
    private TextView amountView;
    @ViewInject(R.id.linear_remain)
    private LinearLayout remainLayout;
    @ViewInject(R.id.tv_retail_price)
    private TextView retailPriceView;
    /**
     * Passed to the info request and to the comment, after-sale and detail dialogs.
     */
    private String channelId;
    @ViewInject(R.id.tv_comment_num)
    private TextView commentNumView;
    @ViewInject(R.id.iv_comment_user_head)
    private ImageView commentUserHeadView;
    @ViewInject(R.id.tv_comment_user_name)
    private TextView commentUserNameView;
    @ViewInject(R.id.tv_last_comment)
    private TextView lastCommentView;
    @ViewInject(R.id.btn_all_comment)
    private Button allCommentButton;
    @ViewInject(R.id.ll_store_comment)
    private LinearLayout storeCommentLayout;
    @ViewInject(R.id.ll_store_pack)
    private LinearLayout storePackLayout;
    @ViewInject(R.id.tv_pack_list)
    private TextView packingListView;
    @ViewInject(R.id.ll_store_spe)
    private LinearLayout storeSpeLayout;
    @ViewInject(R.id.tv_return)
    private TextView returnView;
    @ViewInject(R.id.tv_cancel)
    private TextView cancelView;
    @ViewInject(R.id.ll_return)
    private LinearLayout returnLayout;
    @ViewInject(R.id.ll_cancle)
    private LinearLayout cancelLayout;
    @ViewInject(R.id.ll_after_sale)
    private LinearLayout afterSaleLayout;
    @ViewInject(R.id.btn_after_sale_detail)
    private Button afterSaleDetailButton;
    @ViewInject(R.id.iv_img_text_detail)
    private ImageView imgTextDetailImage;
    @ViewInject(R.id.btn_img_text_detail)
    private Button imgTextDetailButton;
    @ViewInject(R.id.tv_spe_name)
    private TextView speNameView;
    @ViewInject(R.id.lv_spe)
    private ScrollViewListView speList;
    @ViewInject(R.id.tv_price_lable)
    private TextView priceLabelView;
    @ViewInject(R.id.ll_spe_no_try)
    private LinearLayout speNoTryLayout;
    @ViewInject(R.id.ll_top_no_try)
    private LinearLayout topNoTryLayout;
    @ViewInject(R.id.lv_try_spe)
    private ScrollViewListView trySpeList;
    @ViewInject(R.id.btn_all_spe)
    private Button allSpeButton;
    private LayoutInflater inflater;
    /**
     * Inflated with no parent and handed out by getView for the caller to attach.
     */
    private LinearLayout rootLayout;
    /**
     * Null until setViewData parses the map; showSkuInfo, showPriceLadder, showAfterSale,
     * lowestPrice and the all-specs dialog all read it.
     */
    StoreNewDetail storeDetail;

    /**
     * Inflate and inject must come before loadChannelInfo, because that method sets listeners on
     * the injected buttons and would hit null fields otherwise.
     */
    public ChanneledInfoView(Context context, String channelId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.channelId = channelId;
        // With a null root, the layout_ attributes on the XML root element are not applied until
        // the caller adds the view to a parent.
        rootLayout = (LinearLayout) inflater.inflate(R.layout.under_writting_info, null);
        ViewUtils.inject(this, rootLayout);
        loadChannelInfo();
    }

    /**
     * Sends the channel info request and registers this object as the click handler for all four
     * buttons; onClick tells them apart by view id.
     */
    private void loadChannelInfo() {
        Channeled.getInstance().getChannelInfo(channelId);
        allCommentButton.setOnClickListener(this);
        afterSaleDetailButton.setOnClickListener(this);
        imgTextDetailButton.setOnClickListener(this);
        allSpeButton.setOnClickListener(this);
    }

    /**
     * 价格阶梯（多规格时显示全部规格按钮）
     */
    private void showPriceLadder(NormsNewBean norms) {
        // May be null, in which case only the starting row is listed.
        List<PriceGradeBean> gradeList = norms.getPrice_grade();
        List<Map<String, String>> newList = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        // The first row is always the starting purchase quantity with this SKU's sale price, so
        // the ladder never has fewer than one row.
        map.put("ladder", String.format(context.getResources().getString(R.string.quantity_start_text),
                storeDetail.getPurchase_number()));
        map.put("price", context.getResources().getString(R.string.rmb)
                + ValueUtils.numberToWan(context, norms.getSale_price()));
        newList.add(map);
        allSpeButton.setVisibility(View.GONE);
        if (storeDetail.getSku().size() > 1) {
            allSpeButton.setVisibility(View.VISIBLE);
            priceLabelView.setVisibility(View.VISIBLE);
        }
        allSpeButton.setVisibility(View.GONE);
        // With more than one SKU only the starting row is listed and the all-specs button opens
        // NormsDialog for the rest; grade rows are added only when there is a single SKU.
        if (storeDetail.getSku().size() > 1) {
            allSpeButton.setVisibility(View.VISIBLE);
            priceLabelView.setVisibility(View.VISIBLE);
        } else if (gradeList != null && gradeList.size() > 0) {
            priceLabelView.setVisibility(View.VISIBLE);
            Map<String, String> gradeMap;
            for (int i = 0; i < gradeList.size(); i++) {// 多阶梯价格
                gradeMap = new HashMap<>();
                // For example, min 10 and max 50 uses the two-number range label, min 100 with max
                // 0 uses the open-ended label, and a grade with min 0 gets no ladder entry, so its
                // row shows a price only.
                if (gradeList.get(i).getMin() > 0 && gradeList.get(i).getMax() > 0) {// 两区间
                    gradeMap.put("ladder", String.format(context.getResources().getString(R.string.purchase_number_lable),
                            gradeList.get(i).getMin(),
                            gradeList.get(i).getMax()));
                } else if (gradeList.get(i).getMin() > 0) {
                    gradeMap.put("ladder", String.format(
                            context.getResources().getString(R.string.purchase_number_lable_big),
                            gradeList.get(i).getMin()));
                }
                // Each grade price is turned into a String, shortened by numberToWan and prefixed
                // with the currency string.
                gradeMap.put("price", context.getResources().getString(R.string.rmb)
                        + ValueUtils.numberToWan( context,
                        gradeList.get(i).getPrice() + ""));
                newList.add(gradeMap);
            }
        } else {
            // A single SKU with no grades hides the price label and shows only the starting row.
            priceLabelView.setVisibility(View.GONE);
        }
        // The list is disabled because the ladder rows are for display only.
        speList.setEnabled(false);
        // SimpleAdapter maps the "ladder" and "price" keys to tv_ladder and tv_ladder_price in
        // each row; afterwards the host activity is scrolled back to the top.
        speList.setAdapter(new SimpleAdapter(context, newList,
                R.layout.store_spes_ladder_itme, new String[] { "ladder", "price" }, new int[] {
                R.id.tv_ladder, R.id.tv_ladder_price }));
        ((UnderWrittingDetailActivity) context).scrollViewScrollTo(0, 0);
    }

    /**
     * 售后规则
     */
    private void showAfterSale() {
        // after_sale is a JSON string whose "cancel" and "return" members are themselves JSON
        // object strings, each with an "is" flag; "return" also carries "days".
        String afterSale = storeDetail.getAfter_sale();
        // When isNoEmpty rejects the string, the after-sale views are left as they are.
        if (StringUtils.isNoEmpty(afterSale)) {
            try {
                JSONObject json = new JSONObject(afterSale);
                // optString gives "" for a missing key and new JSONObject("") throws a
                // JSONException, which the catch below only logs, so the rest of the method is
                // skipped.
                JSONObject cancelJson = new JSONObject(json.optString("cancel"));
                JSONObject returnJson = new JSONObject(json.optString("return"));
                // The whole block is hidden only when both flags are 0; for example, cancel 1 and
                // return 0 shows the cancel row and hides the return row.
                if (cancelJson.optInt("is") != 0 || returnJson.optInt("is") != 0) {
                    if (cancelJson.optInt("is") == 1) {
                        cancelLayout.setVisibility(View.VISIBLE);
                        cancelView
                                .setText(context.getResources().getString(R.string.store_unconditional_revoke));

                    } else {
                        cancelLayout.setVisibility(View.GONE);
                    }
                    if (returnJson.optInt("is") == 1) {
                        returnLayout.setVisibility(View.VISIBLE);
                        // getInt throws when "days" is missing, which ends the method through the
                        // catch below.
                        returnView.setText(String.format(context.getResources().getString(
                                R.string.tv_unconditional_return_title), returnJson.getInt("days")));
                    } else {
                        returnLayout.setVisibility(View.GONE);
                    }
                } else {
                    afterSaleLayout.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示sku信息
     */
    private void showSkuInfo() {
        // 试吃、规格
        trySpeList.setVisibility(View.GONE);
        // The try-spec list is hidden and both no-try layouts are shown whether or not any SKU
        // exists.
        speNoTryLayout.setVisibility(View.VISIBLE);
        topNoTryLayout.setVisibility(View.VISIBLE);
        if (storeDetail.getSku() != null && !storeDetail.getSku().isEmpty()) {
            // Replaces the min_price text that setViewData wrote just before with the lowest SKU
            // price.
            priceView.setText(lowestPrice() + "");
            storeSpeLayout.setVisibility(View.VISIBLE);
            // The retail price, the spec name and the price ladder all come from the first SKU
            // only.
            retailPriceView.setText(String.format(context.getResources().getString(R.string.retail_price_lable), storeDetail.getSku().get(0).getRetail_price()));
            speNameView.setText(storeDetail.getSku().get(0).getSku_name());
            // 显示规格的价格阶梯
            showPriceLadder(storeDetail.getSku().get(0));
        } else {
            storeSpeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Needs a non-empty SKU list, because get(0) seeds the minimum; the caller checks this first.
     * For example, lowest prices of 12.5, 9.9 and 15 return 9.9, and the first SKU is compared
     * again in the loop with no effect.
     */
    private double lowestPrice() {
        double min = Double.valueOf(storeDetail.getSku().get(0).getLowestPrice());
        for (NormsNewBean normsNew : storeDetail.getSku()) {
            double temp = Double.valueOf(normsNew.getLowestPrice());
            if (temp < min)
                min = temp;
        }

        return min;
    }

    /**
     * Returns the inflated panel for the caller to place in its layout.
     */
    public View getView() {
        return rootLayout;
    }

    /**
     * The comment, after-sale and detail dialogs open from channelId alone, while the all-specs
     * dialog needs the storeDetail parsed by setViewData.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_all_comment:
                StoreCommentDialog dialog = new StoreCommentDialog(context,
                        channelId);
                dialog.show();
                break;
            case R.id.btn_after_sale_detail:
                AfterSaleDetailDialog afterSaleDetailDialog = new AfterSaleDetailDialog(
                        context, channelId);
                afterSaleDetailDialog.show();
                break;
            case R.id.btn_img_text_detail:
                StoreDetailDialog detailDialog = new StoreDetailDialog(context, channelId);
                detailDialog.show();
                break;
            case R.id.btn_all_spe:
                NormsDialog normsDialog = new NormsDialog(context, storeDetail);
                normsDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void run(String methodName, Object[] params) {
        ((Integer) params[0]).intValue();
    }

    public void setViewData(HashMap<String, Object> data) {
        dataMap = data;
        // The map must hold a non-null "channel" entry; its toString text is parsed again by
        // fastjson into a ChanneldInfoBean.
        ChanneldInfoBean channel = JSON.parseObject(dataMap.get("channel").toString(), ChanneldInfoBean.class);
        // The whole map is written back to JSON and parsed as StoreNewDetail, so its fields come
        // from the map's top-level keys.
        storeDetail = JSON.parseObject(JSON.toJSONString(dataMap), StoreNewDetail.class);
        // If channel parses to null, no view is updated, but dataMap and storeDetail have already
        // been replaced.
        if (channel != null) {
            // 1.图文介绍
            String imgUrl = storeDetail.getImages().get("teletext").toString();
            // The "teletext" image is loaded through BitmapManager only when its URL is not empty.
            if (!CommonUtils.strIsEmpty(imgUrl)) {
                BitmapManager.getBitmapUtils(context).display(imgTextDetailImage, imgUrl);
            }
            profitMarginView.setText(channel.getChannel_profit());//利润率
            titleView.setText(dataMap.get("name").toString());
            salesVolumeView.setText(ValueUtils.numberToWan2Int(context, channel.getChannel_volume()));//销量
            // For example, an end day of 3 shows "3", while 0 or a negative value hides the whole
            // remaining-time block.
            if (channel.getChannel_endday()>0) {//剩余时间
                amountView.setText(channel.getChannel_endday()+"");
            } else {
                remainLayout.setVisibility(View.GONE);
            }
            commentNumView.setText(String.format(
                    context.getResources().getString(R.string.comment_num_lable),
                    storeDetail.getCount_comment()));// 评论
            // 评论
            String lastcomment = storeDetail.getComment().getReview();
            // The latest-comment card shows only when the count is nonzero and the review text is
            // not empty; a missing user name is replaced by the no-nickname string.
            if (storeDetail.getCount_comment() != 0 && StringUtils.isNoEmpty(lastcomment)) {
                storeCommentLayout.setVisibility(View.VISIBLE);
                BitmapManager.getUserHeadBitmapUtils(context).display( commentUserHeadView,
                        storeDetail.getComment().getFace());
                String username = storeDetail.getComment().getUsername();
                if (!StringUtils.isNoEmpty(username)) {
                    username = context.getResources().getString(R.string.no_nikeName);
                }
                commentUserNameView.setText(username);
                lastCommentView.setText(lastcomment);
            } else {
                storeCommentLayout.setVisibility(View.GONE);
            }

            // Overwritten by showSkuInfo with the lowest SKU price whenever at least one SKU
            // exists.
            priceView.setText(storeDetail.getMin_price()+"");//最低价格
            //2.规格
            showSkuInfo();
            // 包装清单
            if (StringUtils.isNoEmpty(storeDetail.getPacking_list())) {
                // The packing list section shows only when the text is not empty.
                storePackLayout.setVisibility(View.VISIBLE);
                packingListView.setText(storeDetail.getPacking_list());
            } else {
                storePackLayout.setVisibility(View.GONE);
            }
            // 售后规则
            showAfterSale();
        }
    }
}
