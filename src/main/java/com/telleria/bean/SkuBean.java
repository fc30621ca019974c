/*
 * Holds one SKU's stock, its prices and its tiered channel prices, plus a list of (address id,
 * count) entries for the addresses it is being bought for. calcTotalMoney walks those entries and
 * adds, for each one, the unit price from calcActualPrice times the count, plus that address's
 * postage from AddressManager. calcActualPrice uses try_price or sale_price when no address is
 * chosen. Otherwise it matches depotBean's level and past quantity against gradientPrices.
 * setCacheSkuBuyItemCounts snapshots the entry list and resetSkuBuyItemCounts restores it. Price
 * setters round to two decimals on the way in.
 */
package com.telleria.bean;

import com.telleria.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Sku价格和库存信息
 */
public class SkuBean implements Serializable{
    private static final long serialVersionUID = 1L;

     /**
     * 用于记录选中某个sku用了哪几个地址，sku的发货/收件人是由地址决定的
     * **/
    public static class SkuBuyItemCount {
        /**
         * id holds an address id, not a SKU id, and count defaults to one unit for that address.
         */
        public int id = 0;
        public int count = 1;
        /**
         * Back reference to the owning SkuBean, set once by the constructor.
         */
        final SkuBean skuBean;
        public SkuBuyItemCount(SkuBean skuBean, int id, int count) {
            this.skuBean=skuBean;
            this.id=id;
            this.count=count;
        }
    }

    /**
     * sku对不同渠道级别的不同价格 阶梯价格，渠道级别越低，价格可能没有阶梯价格比较
     */
    public static class GradientPrice {
        public int level = 0; //渠道级别
        public int min = 0; //渠道最小购买量
        public int max = 0; //渠道最大购买量
        public double price = 0; //金额

        /**
         * With no upper bound given, max becomes Integer.MAX_VALUE, so isInRange accepts any count
         * from min up to MAX_VALUE - 1.
         */
        public GradientPrice(int level, int min, double price) {
            this.level=level;this.min=min;this.price=price;
            this.max=Integer.MAX_VALUE;
        }
        public GradientPrice(int level, int min, int max,double price) {
            this.level=level;this.min=min;this.max=max;this.price=price;
        }
        /**
         * A max of 0 or below means no upper bound; otherwise the range is half-open. Example: min
         * 10, max 50 accepts 10 and 49 but rejects 50, so the next tier can start at 50 without
         * overlap.
         */
        public boolean isInRange(int num) {
            if (max<=0) {
                return num>=min;
            }else
                return num>=min&&num<max;
        }
    }


    /**
     * 记录某个地址是否被选中，该地址有多少个用来发货，选中的地址用来决定选择哪个渠道价格
     */
    public List<SkuBuyItemCount> skuBuyItemCounts=new ArrayList<SkuBean.SkuBuyItemCount>();
    /**
     * Snapshot list filled by setCacheSkuBuyItemCounts. It copies the entry references, not the
     * entries, so count changes made on a shared entry show in both lists.
     */
    public List<SkuBuyItemCount> cacheSkuBuyItemCounts=new ArrayList<SkuBuyItemCount>();


    public String is_try = "";  //是否是试用商品
    public String good_id = ""; //商品编码
    public String sn = "";// 用于记录sku关联的仓库商品sku的id
    public double try_price = 0;//试用价格
    public int try_num = 0;//多少件可以申请试用
    public int sale_volume =0;//已售数量
    public int stock = 0;//商品sku数量
    private double market_price = 0; //  市场价
    private double sale_price = 0; // 销售价（前端价格）
    private double retail_price = 0;// 零售价（仓库指导价格）
    private double product_price = 0;// 成本价
    public int id = 0; //sku id
    public String modifitor = ""; //用于记录是谁执行了添加/修改的操作
    public String created_at = "";//用于记录该条数据在何时被添加
    public String updated_at = ""; //用于记录该条数据在何时被修改
    public String name = "";//用户记录sku名称

    /**
     * Tiers are kept in the order added; getLowestPrice and calcActualPrice rely on that order
     * because nothing here sorts them.
     */
    public List<GradientPrice> gradientPrices = new ArrayList<SkuBean.GradientPrice>(); //渠道价格
    /**
     * Null when built with the no-arg constructor. calcActualPrice reads it whenever address
     * entries and tiers both exist, so such an instance needs an empty entry list or no tiers.
     */
    private DepotBean depotBean; //仓库信息


    public SkuBean(DepotBean depotBean) {
        super();
        this.depotBean = depotBean;
    }

    /** For a SKU read from JSON (the Weidian sync's depot list), with no depot behind it. */
    public SkuBean() {
    }

    /**
     * 添加渠道级别
     * @param gradientPrice
     */
    public void addGradientPrice(GradientPrice gradientPrice) {
        gradientPrices.add(gradientPrice);
    }

    /**
     * 将对应的地址和购买件数添加进集合
     * @param addressId
     * @param count
     */
    public void addSkuBuyItemAddress(int addressId,int count) {
        // Appends without checking for an existing entry for the same address, so calling this
        // twice gives two entries that both count in totals.
        SkuBuyItemCount itemCount = new SkuBuyItemCount(this, addressId, count);
        skuBuyItemCounts.add(itemCount);
    }


    /**
     * 计算商品总金额
     * @return
     */
	public double calcTotalMoney() {
		// Example: one entry with count 2, unit price 8 and address postage "5" adds 8*2 + 5 = 21.
		// Each entry adds its own postage, so two addresses pay postage twice.
		double totalMoney = 0;
		for (SkuBuyItemCount skuBuyItemCount : skuBuyItemCounts) {
			double totalPrice = 0;

			// 每个地址的运费
			ReceiveAddress receiveAddress = AddressManager.newInstance().getAddressById(skuBuyItemCount.id);
			double freight = 0;
			// Postage counts as 0 unless StringUtils.isNoEmpty accepts it; a non-numeric postage
			// makes Double.valueOf throw NumberFormatException.
			if (StringUtils.isNoEmpty(receiveAddress.postage)) {
				freight = Double.valueOf(receiveAddress.postage);
			}

			// 每个SKU购买在每个地址的金额
			double salePrice = calcActualPrice(skuBuyItemCount.count) * skuBuyItemCount.count;
			// 总金额
			totalPrice = salePrice + freight;
			totalMoney += totalPrice;
		}
		return totalMoney;
	}


    /**
     *清空送的人
     */
    public void clearAllTargetReceiver(){
    	skuBuyItemCounts.clear();
    }

    /***
     * 删除sku里对应的地址
     *
     * @param addressId
     */
    public void deleteSkuBuyItemCountsByAddrId(int addressId) {
        // Removes only the first entry with that address id and stops, so duplicate entries from
        // addSkuBuyItemAddress stay.
        for (int i = 0; i < skuBuyItemCounts.size(); i++) {
            if(skuBuyItemCounts.get(i).id==addressId){
            	skuBuyItemCounts.remove(i);
            	break;
            }
        }
    }


    /**
     * Returns the min of the first tier whose level matches, or 0 when no tier has that level.
     */
    public int getChannelGoodNum(int level) {
        int minNumber = 0;
        for (GradientPrice skuBean_GradientPrice : gradientPrices) {
            if (level == skuBean_GradientPrice.level) {
                minNumber = skuBean_GradientPrice.min;
                break;
            }
        }
        return minNumber;
    }

    /**
     * Returns the price of the first tier whose level matches, or 0 when no tier has that level.
     */
    public double getChannelGoodPrice(int level) {

        double channelGoodPrice = 0;
        for (GradientPrice skuBean_GradientPrice : gradientPrices) {
            if (level == skuBean_GradientPrice.level) {
                channelGoodPrice = skuBean_GradientPrice.price;
                break;
            }
        }
        return channelGoodPrice;

    }

    public DepotBean getDepotBean() {
        return depotBean;
    }
    /**
     * 折扣后的最低价
     * @return
     */
    public double getLowestPrice(){
        // Takes the last tier added, not the smallest price, so it is only the lowest when tiers
        // were added in falling price order; with no tiers it falls back to sale_price.
        if (!gradientPrices.isEmpty()) {
            return gradientPrices.get(gradientPrices.size()-1).price;
        }else {
            return sale_price;
        }
    }

    public double getMarketPrice() {
        return market_price;
    }

    public double getProductPrice() {
        return product_price;
    }

    public double getRetailPrice() {
        return retail_price;
    }

    public double getSalePrice() {
        return sale_price;
    }

    /**
     * 某个sku有多少地址标记了
     * @return
     */
    public int getSkuBuyItemCounts() {
        // Counts entries, not units; getTotlSkuBuyCounts sums units.
        return skuBuyItemCounts.size();
    }

    /**
     * 某个sku在所有地址上的购买总件数
     * @return
     */
    public int getTotlSkuBuyCounts() {
        int counts = 0;
        for (SkuBuyItemCount skuBuyItemCount : skuBuyItemCounts) {
            counts += skuBuyItemCount.count;
        }
        return counts;
    }


    /**
     * 判断sku是否包含此地址
     * @param addressId
     * @return
     */
    public boolean isContainAddress(int addressId) {
        for (SkuBuyItemCount skuBuyItemCount : skuBuyItemCounts) {
            if (skuBuyItemCount.id==addressId) {
                return true;
            }
        }
        return false;
    }

    public void mergeAddresses(List<Integer> addresses) {
        // Clears first, then adds each address with count 1. The containment check runs against
        // the list being rebuilt, so [3, 5, 3] yields entries for 3 and 5 only, and earlier counts
        // are lost.
        skuBuyItemCounts.clear();
        for (Integer item : addresses) {
            if (!isContainAddress(item)) {
                SkuBuyItemCount number = new SkuBuyItemCount(this, item.intValue(), 1);
                skuBuyItemCounts.add(number);
            }
        }
    }

    /**
     * 把地址替换成addressId，但数量为1
     */
    public void replaceAddress(int addressId) {
        // If the address is already present, nothing changes, and other addresses and their counts
        // stay. Only a new address clears the list and becomes the single entry with count 1.
        if (!isContainAddress(addressId)) {
            skuBuyItemCounts.clear();
            SkuBuyItemCount number = new SkuBuyItemCount(this, addressId, 1);
            skuBuyItemCounts.add(number);
        }
    }

    /**
     * 修改商品数量时用到
     */
    public void resetSkuBuyItemCounts() {
        // Restores the snapshot from setCacheSkuBuyItemCounts; without an earlier snapshot this
        // leaves the list empty.
        skuBuyItemCounts.clear();
        skuBuyItemCounts.addAll(cacheSkuBuyItemCounts);

    }
    public void setCacheSkuBuyItemCounts() {
        cacheSkuBuyItemCounts.clear();
        cacheSkuBuyItemCounts.addAll(skuBuyItemCounts);
    }


    public void setMarketPrice(double min_market_price) {
        // Rounds half up to two decimals by scaling: 3.456 gives 345.6 + 0.5 = 346.1, floor 346,
        // so 3.46.
        this.market_price = Math.floor(min_market_price*100+0.5)/100d;
    }

    public void setProductPrice(double min_product_price) {
        this.product_price = Math.floor(min_product_price*100+0.5)/100d;
    }

    public void setRetailPrice(double min_retail_price) {
        this.retail_price = Math.floor(min_retail_price*100+0.5)/100d;
    }

    public void setSalePrice(double min_sale_price) {
        this.sale_price = Math.floor(min_sale_price*100+0.5)/100d;
    }

     /**
     * depotBean.goods_number 渠道商用户曾经购买过该商品的数量
     * 计算某个地址购买平均数量价格 如果该渠道用户有购买过，计算一下如果本订单amount也是按这个价格
     * @param count
     * @return
     */
    public double calcActualPrice(int count) {

        // With no address chosen, the trial price applies only when is_try is exactly "1"; once
        // entries exist, is_try is ignored.
        if (skuBuyItemCounts.isEmpty()) {
            return is_try.equals("1")?try_price:sale_price;
        }else {
            // With no tiers the loop is skipped and sale_price is returned.
            for (GradientPrice gradientPrice : gradientPrices) {
                
            	// 用户下将这商品销售量+本单购买的数量 
                int totalNum=depotBean.goods_number+count;
              
                // 对应渠道的最小购买量大于总数量时 采用对应渠道价格
                if (getChannelGoodNum(depotBean.level)>totalNum) {
                	// Example: level 2 tier with min 10 and price 8, goods_number 3, count 2 gives
                	// total 5; since 10 > 5 the level's price 8 is returned on the first pass.
                	// This check does not depend on the loop variable, so when it holds it always
                	// fires on the first pass.
                	return getChannelGoodPrice(depotBean.level);
                }
                
                // 遍历所有渠道采用那个渠道价格 
                if (gradientPrice.isInRange(totalNum)) {
                    // Reached only when the level check failed; returns the first tier in list
                    // order whose range holds the total, whatever that tier's level.
                    return gradientPrice.price;
                }
            }
            return sale_price;
        }
    }
}
