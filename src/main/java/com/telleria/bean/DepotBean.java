/*
 * Serializable goods entry that owns a list of SkuBean variants and derives from them the total
 * money, unit count, lowest price and one Order per buy item. Each sku keeps its own
 * skuBuyItemCounts, each with an id and a count, and the order, count and receiver methods walk
 * those nested lists. Flags such as is_channel, is_channel_goods, goods_is_try and sell_status are
 * ints read as booleans by comparing with 1 or 0.
 */
package com.telleria.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DepotBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public int user_stock_id;
    public int status = 0;
    public int goods_id;
    public String goods_name = "";
    public String goods_status = "";
    public String sale_price = "";
    public String goods_image_path = "";
    public String stock = "";
    public List<SkuBean> skuList = new ArrayList<SkuBean>();// Sku集合
    private int min_purchase_num = 0;

    public int is_channel = 0;

    public int is_channel_goods = 0;
    public int level = -1;// 当前层级
    public int goods_number = 0;
    public int goods_is_try = 0;
    public int sortWeight;

    private boolean is_all_info_fetched = false;

    private int sell_status = 1;

    /**
     * sell_status defaults to 1, so a bean counts as normal until set_sell_status stores another
     * value.
     */
    public boolean isNormal() {
        return sell_status == 1;
    }

    private String msg = "";

    private boolean isExperience;

    /**
     * Any nonzero goods_is_try reads as true.
     */
    public boolean getGoods_is_try() {
        return goods_is_try != 0;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 添加sku
     *
     * @param skuBean
     */
    public void addSku(SkuBean skuBean) {
        skuList.add(skuBean);
    }

    public double calcTotalMoney() {
        double totalPrice = 0;
        for (SkuBean skuBean : skuList) {
            totalPrice += skuBean.calcTotalMoney();
        }
        return totalPrice;
    }

    public void clearAllTargetReceiver() {
        for (SkuBean skuBean : skuList) {
            skuBean.clearAllTargetReceiver();
        }
    }

    /**
     * 根据addr_id移除SkuBuyItemCounts
     */
    public void deleteSkuBeanItemByAddrId(int addrId) {
        for (SkuBean skuBean : skuList) {
            skuBean.deleteSkuBuyItemCountsByAddrId(addrId);
        }
    }

    /**
     * 将当前购买信息转换成订单对象集合
     */
    public List<Order> getAllOrders() {
        List<Order> orders = new ArrayList<Order>();
        for (SkuBean skuBean : skuList) {
            List<SkuBean.SkuBuyItemCount> itemCounts = skuBean.skuBuyItemCounts;
            for (SkuBean.SkuBuyItemCount skuBuyItemCount : itemCounts) {
                // One Order per buy item: two skus with two buy items each give four orders, each
                // carrying user_stock_id, goods_id, the sku id, the item's count and the item's
                // id.
                Order order = new Order(user_stock_id, goods_id, skuBean.id,
                        skuBuyItemCount.count, skuBuyItemCount.id);
                orders.add(order);
            }
        }
        return orders;
    }

    /**
     * 获取购买数量
     */
    public int getCount() {
        // Sums count over every buy item of every sku; isMinPurchaseNum compares this total with
        // min_purchase_num.
        int total = 0;
        for (SkuBean skuBean : skuList) {
            List<SkuBean.SkuBuyItemCount> skuBuyItemCounts = skuBean.skuBuyItemCounts;
            for (SkuBean.SkuBuyItemCount skuBuyItemCount : skuBuyItemCounts) {
                total += skuBuyItemCount.count;
            }
        }
        return total;
    }

    /**
     * 获取sku最低的价格
     */
    public double getPriceMin() {
        // Seeds the minimum from the first sku, so an empty skuList throws
        // IndexOutOfBoundsException; each getLowestPrice string is parsed with Double.valueOf and
        // must be numeric. Lowest prices 12.5 and 9.9 give 9.9.
        double min = Double.valueOf(skuList.get(0).getLowestPrice());// 如果有多种
        // sku，取低的那种
        for (SkuBean skuBean : skuList) {
            double tempPrice = Double.valueOf(skuBean.getLowestPrice());
            min = min < tempPrice ? min : tempPrice;
        }
        return min;
    }

    /**
     * 获取sku
     */
    public SkuBean getSkuBeanById(int skuId) {
        for (SkuBean skuBean : skuList) {
            if (skuBean.id == skuId) {
                return skuBean;
            }
        }
        return null;
    }

    public int getSkuCount() {
        return skuList.size();
    }

    public int get_min_purchase_num() {
        return min_purchase_num;
    }

    public int get_sell_status() {
        return sell_status;
    }

    /**
     * 判断是否有收件人
     */
    public boolean hasTargetReceiver() {
        for (SkuBean skuBean : skuList) {
            // Returns true as soon as any sku has a buy item, the same test
            // BaseAddressManager.isConfigAddress makes.
            if (!skuBean.skuBuyItemCounts.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public boolean isChannel() {
        return is_channel == 1;
    }

    public boolean isChannelGoods() {
        return is_channel_goods == 1;
    }


    public boolean isExperience() {
        return isExperience;
    }

    /**
     * 当前的数量是否大于等于最小购买数量
     *
     * @return true 大于等于最小购买数量 false 小于最小购买数量
     */
    public boolean isMinPurchaseNum() {
        // With the default min_purchase_num of 0, any non-negative total passes; a minimum of 5
        // with counts 2 and 2 gives 4, which fails.
        return getCount() >= min_purchase_num;
    }

    public void setExperience(boolean isExperience) {
        this.isExperience = isExperience;
    }

    public void setGoods_is_try(int goods_is_try) {
        this.goods_is_try = goods_is_try;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void set_min_purchase_num(int min_purchase_num) {
        this.min_purchase_num = min_purchase_num;
    }

    public void set_sell_status(int sell_status) {
        this.sell_status = sell_status;
    }

    public void sortSkuList() {
        // Sorts skuList in place with a comparator built from this depot, which also changes the
        // order of getAllOrders results.
        SkuStockComparator comparator = new SkuStockComparator(this);
        Collections.sort(skuList, comparator);
    }
}
