/*
 * Serializable order row for order lists: ids, numbers, status, amounts, times and display fields.
 * Most members are plain getters and setters, but a few derive values. getImageUrl adds the
 * configured image base, isOrderExpired compares server time against the payment deadline, and the
 * int setters map flags to booleans.
 */
package com.telleria.bean;

import com.telleria.common.AppConfig;

import java.io.Serializable;

/**
 * 订单实体
 */
public class OrderBean implements Serializable {

    private boolean isArchived;//软删除标志.0：未删除，1：客户删除,2,销售代表删除
    /**
     * 商品简介
     */
    private String goodsName;
    private int id;

    private String parent_order_no = "";

    private String parent_order_id = "";
    /**
     * 订单编号
     */
    private String orderNo = "";
    /**
     * 订单状态
     */
    private String status = "";
    /**
     * 预计到账款项
     */
    private double totalMoney;

    private double fund;

    private long orderTime;
    /**
     * 图片地址
     */
    private String imageUrl;

    /**
     * 订单编号数量
     */
    private int order_number;

    /**
     * 收货人
     */
    private String receiver;

    /**
     * 尾款期限
     */
    private long expireTime;

    /**
     * 商品规格说明
     */
    private String goodsSku = "";

    private boolean isComment;

    private int order_type;

    private int weiyuan;

    /**
     * expireTime is compared with User's server time in isOrderExpired, so it must use the same
     * unit.
     */
    public long getExpireTime() {
        return expireTime;
    }

    public double getFund() {
        return fund;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsSku() {
        return goodsSku;
    }

    public int getId() {
        return id;
    }

    /**
     * Same value as getId; both read id.
     */
    public int getOrder_id() {
        return id;
    }

    public String getImageUrl() {
        // Prefixes the configured base to the stored path on each call; an unset path yields the
        // base followed by "null".
        return AppConfig.getImageUrl() + imageUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public int getOrder_number() {
        return order_number;
    }

    public String getParent_order_id() {
        return parent_order_id;
    }

    public String getParent_order_no() {
        return parent_order_no;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getStatus() {
        return status;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public int getWeiyuan() {
        return weiyuan;
    }

    public boolean isArchived() {
        return isArchived;
    }

    public boolean isComment() {
        return isComment;
    }

    /**
     * 订单是否超时
     * 超时就不能进行支付
     * @return
     */
    public boolean isOrderExpired() {
        // The deadline applies only when status is the String held at
        // StoreOrderManager.orderTypeName[1], compared by reference with ==. Any other status is
        // never expired.
        if(status == StoreOrderManager.orderTypeName[1]) {
            User user = User.newItence();
            // Uses the server clock from User, not the device clock; with expireTime 1000 a server
            // time of 1000 already counts as expired.
            long now = user.getServerTime();
            if (now >= expireTime) return true;
            else return false;
        }
        return false;
    }

    /**
     * 自提订单
     * order_type 订单类型，1为自提
     * @return
     */
    public boolean isSinceTheLift() {
        // Every order_type other than 1, including the default 0, gives false.
        if (order_type==1)
            return  true;
        else
            return  false;
    }

    /**
     * Only 1 gives true: 0 and 2 both leave the flag false, so the two deletion kinds in the field
     * comment are not told apart.
     */
    public void setArchived(int archived) {
        isArchived = (archived == 1);
    }

    public void setArchived(boolean archived) {
        isArchived = archived;
    }

    public void setComment(boolean comment) {
        isComment = comment;
    }

    /**
     * Any non-zero value gives true, so 2 or -1 count as commented.
     */
    public void setComment(int isComment) {
        this.isComment = isComment != 0;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setFund(double fund) {
        this.fund = fund;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsSku(String goodsSku) {
        this.goodsSku = goodsSku;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrder_number(int order_number) {
        this.order_number = order_number;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setParent_order_id(String parent_order_id) {
        this.parent_order_id = parent_order_id;
    }

    public void setParent_order_no(String parent_order_no) {
        this.parent_order_no = parent_order_no;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setWeiyuan(int weiyuan) {
        this.weiyuan = weiyuan;
    }
}
