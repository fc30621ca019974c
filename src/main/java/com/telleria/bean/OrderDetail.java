/*
 * Carries one order's details as a serializable bean: order number, status, buyer contact and
 * address, logistics, invoice, amounts, payment and lifecycle times, channel pricing, and one
 * GoodsOrder. Every field is public and also has a plain getter and setter, so callers can use
 * either path and see the same value. Most String fields start as "", so reading them before any
 * set gives an empty string. The fields declared without an initializer start as null, and the int
 * ids start at 0. Only the logistics name and number setters filter their input; every other
 * setter stores whatever it gets, null included.
 */
package com.telleria.bean;

import com.telleria.util.StringUtils;

import java.io.Serializable;

/**
 * 订单详情
 */
public class OrderDetail implements Serializable{

    /**
     * Public, unlike the usual private constant. Because the value is explicit, Java serialization
     * does not derive the version from the class shape, so adding or removing fields does not by
     * itself make earlier serialized orders unreadable.
     */
    public static final long serialVersionUID = 1L;
    /**
     * Order id is a primitive int, so it reads as 0 until set, never null.
     */
    public int id;//订单id
    public int user_id;//当前登录状态下用户id 未登录状态下是0
    /**
     * Starts as "" like most String fields below, so string calls on it before a set do not hit
     * null.
     */
    public String order_no = "";// 系统自动生成一条唯一订单号
    public String order_status = "";// 订单状态
    public String order_sub_stats = "";// 流转中状态
    /**
     * Has no initializer, so it stays null until setUser_name runs, unlike the empty-string
     * defaults around it.
     */
    public String user_name;//用户名
    public String user_tel = "";//默认用户地址电话
    /**
     * Held as a String code, so checks against the listed values must use string equality, not
     * numeric comparison.
     */
    public String order_type = "";//预留一个订单类型字段   1：线下订单   0：线上订单  
    public String order_source = "";//订单来源
    public String user_address = "";//默认用户地址 region_path+region_text+address
    public String postcode = "";//默认用户地址邮编
    public String logistics_name = "";//物流名称
    public String logistics_num = "";//物流单号
    public String invoice_head = "";//发票抬头
    public String invoice_content = "";//发票内容
    /**
     * The amount fields from here through total_price are Strings defaulting to "". Any caller
     * doing arithmetic must parse them and handle that empty default, which Double.valueOf rejects
     * with NumberFormatException.
     */
    public String orinal_amount = "";//原有金额
    public String discount_amount = "";//优惠金额
    public String platform_benefits = "";//平台福利
    public String postage = "";//物流费 
    public String total_price = "";//实付金额
    public String pay_way = "";//支付方式
    public String trade_no = "";//支付流水号
    /**
     * The time fields are plain Strings with no parsing or format check in this class, so their
     * format is whatever the setter was given.
     */
    public String pay_time = "";//支付时间
    public String deliver_time = "";//发货时间
    public String sign_time = "";//签收时间
    public String order_end_time = "";//订单流转结束时间
    public String order_cancel_time = "";//订单取消时间 
    public String user_remark = "";//用户备注
    public String owner_remark = "";//系统记录用户下单的sku 商品名称和用户备注商品id用_隔开 如 1_2
    public String archived_time = "";//归档时间
    /**
     * is_review, is_revoke and is_archived have no default and read as null until set.
     */
    public String is_review;//是否可评价
    public String is_revoke;
    public String is_archived;//是否归档
    public String created_at = "";//创建时间

    public String updated_at = "";//更新时间
    /**
     * Null until set, so an order built without it falls under neither of the listed codes.
     */
    public String invoice_type;//发票类型 0:不需要 1:需要
    public String is_star;//是否关注 
    public String is_account;//是否转入账户 1,是 -1 否
    /**
     * A single GoodsOrder reference, null until setGoods runs. When non-null it is serialized
     * along with the order, so GoodsOrder must itself be serializable for that to succeed.
     */
    public GoodsOrder goods;//订单中每个商品信息

    /**
     * channel_team_id has no default and is null until set, while the channel name, level and
     * price fields after it start as "".
     */
    public String channel_team_id;//渠道团队id
    public String channel_team_name = "";//渠道团队名称
    public String channel_person_level = "";//个人渠道级别
    public String channel_team_level = "";//推荐人团队渠道等级
    public String channel_price = "";//个人渠道价格
    public String channel_return_price = "";//个人团队返现金额
    public String channel_team_price = "";//团队返价
    /**
     * The day count is held as text with no default, so callers parse it themselves and must allow
     * for null.
     */
    public String unconditional_return_day;//无忧退货天数
    public String modifitor;//修改人


    /**
     * Deletion flag kept as a String code with no default, so null here means never set, which is
     * not the same as "0".
     */
    public String is_delete;//订单是否删除    0:正常    1:删除
    public String logistics_id;//物流公司id 
    public String supplier_id;//供应商id 
    public String is_unconditional_return;//是否可无忧退货   '0：不允许可无忧退货 1：可无忧退货' 

    /**
     * Primitive int, so the parent order id reads 0 until set.
     */
    public int parent_order_id;//父订单id

    /**
     * Getters return the field exactly as stored, with no copy or conversion, so a getter for a
     * field without an initializer can return null.
     */
    public String getArchived_time() {
        return archived_time;
    }
    public String getChannel_person_level() {
        return channel_person_level;
    }

    public String getChannel_price() {
        return channel_price;
    }
    public String getChannel_return_price() {
        return channel_return_price;
    }

    public String getChannel_team_id() {
        return channel_team_id;
    }

    public String getChannel_team_level() {
        return channel_team_level;
    }

    public String getChannel_team_name() {
        return channel_team_name;
    }

    public String getChannel_team_price() {
        return channel_team_price;
    }
    public String getCreated_at() {
        return created_at;
    }
    public String getDeliver_time() {
        return deliver_time;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    /**
     * Returns the stored GoodsOrder reference itself, so changes made through it are seen by this
     * order too.
     */
    public GoodsOrder getGoods() {
        return goods;
    }

    /**
     * Returns the primitive id, 0 if setId was never called.
     */
    public int getId() {
        return id;
    }
    public String getInvoice_content() {
        return invoice_content;
    }

    public String getInvoice_head() {
        return invoice_head;
    }
    public String getInvoice_type() {
        return invoice_type;
    }
    public String getIs_account() {
        return is_account;
    }
    public String getIs_archived() {
        return is_archived;
    }
    public String getIs_delete() {
        return is_delete;
    }

    public String getIs_review() {
        return is_review;
    }

    public String getIs_revoke() {
        return is_revoke;
    }

    public String getIs_star() {
        return is_star;
    }

    public String getIs_unconditional_return() {
        return is_unconditional_return;
    }

    public String getLogistics_id() {
        return logistics_id;
    }

    public String getLogistics_name() {
        return logistics_name;
    }
    public String getLogistics_num() {
        return logistics_num;
    }

    public String getModifitor() {
        return modifitor;
    }

    public String getOrder_cancel_time() {
        return order_cancel_time;
    }
    public String getOrder_end_time() {
        return order_end_time;
    }
    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_source() {
        return order_source;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_sub_stats() {
        return order_sub_stats;
    }

    public String getOrder_type() {
        return order_type;
    }
    public String getOrinal_amount() {
        return orinal_amount;
    }

    public String getOwner_remark() {
        return owner_remark;
    }

    public int getParent_order_id() {
        return parent_order_id;
    }

    public String getPay_time() {
        return pay_time;
    }
    public String getPay_way() {
        return pay_way;
    }
    public String getPlatform_benefits() {
        return platform_benefits;
    }
    public String getPostage() {
        return postage;
    }

    public String getPostcode() {
        return postcode;
    }
    public String getSign_time() {
        return sign_time;
    }
    public String getSupplier_id() {
        return supplier_id;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getTrade_no() {
        return trade_no;
    }
    public String getUnconditional_return_day() {
        return unconditional_return_day;
    }
    public String getUpdated_at() {
        return updated_at;
    }
    public String getUser_address() {
        return user_address;
    }
    public int getUser_id() {
        return user_id;
    }
    public String getUser_name() {
        return user_name;
    }
    public String getUser_remark() {
        return user_remark;
    }
    public String getUser_tel() {
        return user_tel;
    }

    /**
     * Setters from here assign directly, so passing null replaces an empty-string default with
     * null, and later string calls on that field must allow for it.
     */
    public void setArchived_time(String archived_time) {
        this.archived_time = archived_time;
    }

    public void setChannel_person_level(String channel_person_level) {
        this.channel_person_level = channel_person_level;
    }
    public void setChannel_price(String channel_price) {
        this.channel_price = channel_price;
    }
    public void setChannel_return_price(String channel_return_price) {
        this.channel_return_price = channel_return_price;
    }

    public void setChannel_team_id(String channel_team_id) {
        this.channel_team_id = channel_team_id;
    }
    public void setChannel_team_level(String channel_team_level) {
        this.channel_team_level = channel_team_level;
    }

    public void setChannel_team_name(String channel_team_name) {
        this.channel_team_name = channel_team_name;
    }
    public void setChannel_team_price(String channel_team_price) {
        this.channel_team_price = channel_team_price;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
    public void setDeliver_time(String deliver_time) {
        this.deliver_time = deliver_time;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    /**
     * Stores the reference as given, so the caller and this order then share one GoodsOrder
     * object.
     */
    public void setGoods(GoodsOrder goods) {
        this.goods = goods;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvoice_content(String invoice_content) {
        this.invoice_content = invoice_content;
    }

    public void setInvoice_head(String invoice_head) {
        this.invoice_head = invoice_head;
    }

    public void setInvoice_type(String invoice_type) {
        this.invoice_type = invoice_type;
    }

    public void setIs_account(String is_account) {
        this.is_account = is_account;
    }

    public void setIs_archived(String is_archived) {
        this.is_archived = is_archived;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setIs_review(String is_review) {
        this.is_review = is_review;
    }

    public void setIs_revoke(String is_revoke) {
        this.is_revoke = is_revoke;
    }

    public void setIs_star(String is_star) {
        this.is_star = is_star;
    }

    public void setIs_unconditional_return(String is_unconditional_return) {
        this.is_unconditional_return = is_unconditional_return;
    }

    public void setLogistics_id(String logistics_id) {
        this.logistics_id = logistics_id;
    }

    /**
     * Replaces the name only when StringUtils.isNoEmpty accepts the argument. An argument the
     * check rejects leaves the stored name, "" by default, untouched, unlike most other setters
     * here.
     */
    public void setLogistics_name(String logistics_name) {
        if (StringUtils.isNoEmpty(logistics_name)) {
            this.logistics_name = logistics_name;
        }
    }

    /**
     * Uses the same guard as setLogistics_name, so a rejected argument never overwrites the stored
     * tracking number.
     */
    public void setLogistics_num(String logistics_num) {
        if (StringUtils.isNoEmpty(logistics_num)) {
            this.logistics_num = logistics_num;
        }
    }

    public void setModifitor(String modifitor) {
        this.modifitor = modifitor;
    }

    public void setOrder_cancel_time(String order_cancel_time) {
        this.order_cancel_time = order_cancel_time;
    }

    public void setOrder_end_time(String order_end_time) {
        this.order_end_time = order_end_time;
    }

    /**
     * Stored as given; nothing in this class generates the order number or checks that it is
     * unique.
     */
    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOrder_source(String order_source) {
        this.order_source = order_source;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setOrder_sub_stats(String order_sub_stats) {
        this.order_sub_stats = order_sub_stats;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    /**
     * The original amount is stored as text with no numeric check, so a non-numeric value only
     * fails later when someone parses it.
     */
    public void setOrinal_amount(String orinal_amount) {
        this.orinal_amount = orinal_amount;
    }

    public void setOwner_remark(String owner_remark) {
        this.owner_remark = owner_remark;
    }

    /**
     * Plain int assignment; a bean whose parent id is never set keeps 0.
     */
    public void setParent_order_id(int parent_order_id) {
        this.parent_order_id = parent_order_id;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public void setPlatform_benefits(String platform_benefits) {
        this.platform_benefits = platform_benefits;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    /**
     * Stored as text with no check against the other amount fields; this class never derives the
     * paid total from them.
     */
    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public void setUnconditional_return_day(String unconditional_return_day) {
        this.unconditional_return_day = unconditional_return_day;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }

    public void setUser_tel(String user_tel) {
        this.user_tel = user_tel;
    }
}
