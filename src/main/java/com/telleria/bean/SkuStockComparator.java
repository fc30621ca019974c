/*
 * Raw Comparator that orders SkuBeans by stock, largest first; stocks 5, 12 and 0 sort to 12, 5
 * and 0. Passing an object that is not a SkuBean throws ClassCastException at the cast.
 */
package com.telleria.bean;

import java.util.Comparator;

/**
 * 从大到小 比较sku的库存
 */
class SkuStockComparator implements Comparator{
    final DepotBean depotBean;

    SkuStockComparator(DepotBean depotBean) {
        this.depotBean = depotBean;
    }

    /**
     * 大于返回-1
     * 等于0
     * 小于1
     * 
     * @param o1 sku1
     * @param o2 sku2
     * @return 比较的结果
     */
    @Override
    public int compare(Object o1, Object o2) {
        SkuBean s1 = (SkuBean) o1;
        SkuBean s2 = (SkuBean) o2;
        int rs = 0;
        if (s1.stock > s2.stock) {
            rs = -1;
        } else if (s1.stock == s2.stock) {
            rs = 0;
        } else if (s1.stock < s2.stock) {
            rs = 1;
        }
        return rs;
    }
}
