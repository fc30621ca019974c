/*
 * Shared BaseAddressManager created on the first getInstance call and reused afterwards; it adds a
 * removal that also clears cached goods, and lookups of a depot by goods_id and of a sku within a
 * depot.
 */
package com.telleria.bean;

import com.telleria.cache.CacheManager;

public class CSSOrEasyPayManager extends BaseAddressManager {

    private static CSSOrEasyPayManager mCSSOrEasyPayManager;

    public static CSSOrEasyPayManager getInstance() {
        if (mCSSOrEasyPayManager == null) {
            mCSSOrEasyPayManager = new CSSOrEasyPayManager();
        }
        return mCSSOrEasyPayManager;
    }

    public void clearById(int goodsId) {
        // Deletes the cached goods entry before removing every matching depot from the in-memory
        // list.
        CacheManager.getInstance().deleteByIdGoods(goodsId);
        removeDepotBean(goodsId);
    }

    public DepotBean getIndexGoods(int id) {
        for (int i = 0; i < depotBeans.size(); i++) {
            DepotBean depotBean = depotBeans.get(i);
            if (depotBean.goods_id == id) {
                return depotBean;
            }
        }
        return null;

    }

    public SkuBean getIndexSku(DepotBean depotBean, int id) {
        // A null depot yields null, so a null result from getIndexGoods can be passed straight in.
        if (depotBean == null) {
            return null;
        }
        for (int i = 0; i < depotBean.skuList.size(); i++) {
            SkuBean skuBean = depotBean.skuList.get(i);
            if (skuBean.id == id) {
                return skuBean;
            }
        }
        return null;
    }

}
