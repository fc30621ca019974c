/*
 * Keeps a mutable list of DepotBean entries and answers aggregate questions by walking each
 * depot's skuList and, below that, each sku's skuBuyItemCounts. Totals, counts and checks are
 * recomputed on every call, so they reflect the list as it stands, and getAllDepotBeans returns
 * the live list itself. Postage is looked up per buy item through AddressManager by the item's id.
 */
package com.telleria.bean;

import com.telleria.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseAddressManager extends Observer {

    protected List<DepotBean> depotBeans = new ArrayList<DepotBean>();// 每种商品

    /**
     * 添加选中的商品
     */
    public void addDepotBean(DepotBean goodsBean) {
        depotBeans.add(goodsBean);
    }

    public double calcTotalMoney() {
        double totalPrice = 0;
        for (DepotBean depotBean : depotBeans) {
            totalPrice += depotBean.calcTotalMoney();
        }
        return totalPrice;
    }

    public void clear() {
        depotBeans.clear();
    }

    /**
     * 清除所有已设置的收件人
     */
    public void clearAllTargetReceiver() {
        for (DepotBean depotBean : depotBeans) {
            depotBean.clearAllTargetReceiver();
        }
    }

    /**
     * 获取添加的商品
     */
    public List<DepotBean> getAllDepotBeans() {
        return depotBeans;
    }

    public List<Order> getAllOrders() {
        List<Order> orders = new ArrayList<Order>();
        for (DepotBean depotBean : depotBeans) {
            orders.addAll(depotBean.getAllOrders());
        }
        return orders;
    }

    /**
     * 获取结算商品种类
     */
    public int getCountDepotBean() {
        // Counts depots having at least one sku with a positive buy count; the break keeps a depot
        // from being counted once per sku, so two such skus in one depot still add 1.
        int count = 0;
        for (DepotBean depotBean : depotBeans) {
            for (SkuBean skuBean : depotBean.skuList) {
                if (skuBean.getTotlSkuBuyCounts() > 0) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    /**
     * Sums getTotlSkuBuyCounts over every sku of every depot, so it counts units rather than
     * depots.
     */
    public int getCountSkus() {
        int count = 0;
        for (DepotBean depotBean : depotBeans) {
            for (SkuBean skuBean : depotBean.skuList) {
                count += skuBean.getTotlSkuBuyCounts();
            }
        }
        return count;
    }

    /**
     * 获取添加的商品
     */
    public DepotBean getDepotBeanById(int skuId) {
        for (DepotBean depotBean : depotBeans) {
            if (depotBean.goods_id == skuId) {
                return depotBean;
            }
        }
        return null;
    }

    public int getDepotBeanCount() {
        return depotBeans.size();
    }

    public double getTotalPostage() {
        double totalPostage = 0;
        for (DepotBean depotBean : depotBeans) {
            for (SkuBean skuBean : depotBean.skuList) {
                // Each buy item's id is used as an address id; a non-empty postage string is
                // parsed with Double.valueOf and must be numeric, and an empty one adds nothing.
                for (SkuBean.SkuBuyItemCount skuBuyItemCount : skuBean.skuBuyItemCounts) {
                    String postage = AddressManager.newInstance().getAddressById(
                            skuBuyItemCount.id).postage;
                    if (StringUtils.isNoEmpty(postage)) {
                        totalPostage += Double.valueOf(postage);
                    }
                }
            }
        }
        return totalPostage;
    }

    /**
     * 商品下任意一种规格是否设置了收货地址
     */
    public boolean isConfigAddress(int index) {
        // index must lie within depotBeans or get throws IndexOutOfBoundsException; returns true
        // as soon as any sku has a buy item.
        List<SkuBean> skuBeans = depotBeans.get(index).skuList;
        for (SkuBean skuBean : skuBeans) {
            if (skuBean.skuBuyItemCounts.size() > 0) {
                return true;
            }
        }
        return false;
    }

    public DepotBean isEveryMinPurchaseNum() {
        for (DepotBean depotBean : depotBeans) {
            List<SkuBean> skuBeans = depotBean.skuList;
            for (SkuBean skuBean : skuBeans) {
                // Returns the first depot that has a sku with buy items yet fails
                // isMinPurchaseNum; null means every such depot meets its minimum.
                if (skuBean.getSkuBuyItemCounts() > 0 && !depotBean.isMinPurchaseNum()) {
                    return depotBean;
                }
            }
        }
        return null;
    }

    public String isEveryMinStock() {
        for (DepotBean depotBean : depotBeans) {
            List<SkuBean> skuBeans = depotBean.skuList;
            for (SkuBean skuBean : skuBeans) {
                // Reports only the first sku whose stock is below its total buy count, as a
                // message naming the goods, the sku and the remaining stock; null when all fit.
                if (skuBean.getSkuBuyItemCounts() > 0 && skuBean.stock < skuBean
                        .getTotlSkuBuyCounts()) {
                    return depotBean.goods_name + "[" + skuBean.name + "]仅剩" + skuBean.stock +
                            "件，请重新选择数量";
                }
            }
        }
        return null;
    }

    /**
     * 删除 商品
     */
    public void removeDepotBean(int skuId) {
        // Walks from the end so removing an element does not shift the next one to be checked;
        // every depot with a matching goods_id is removed, not only the first.
        for (int i = depotBeans.size() - 1; i >= 0; i--) {
            if (depotBeans.get(i).goods_id == skuId) {
                depotBeans.remove(i);
            }
        }
    }
}
