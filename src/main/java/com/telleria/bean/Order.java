/*
 * Order request built before submission: product, SKU, quantity, stock and delivery address,
 * turned into string values by toJSONObject. The first constructor copies the address fields from
 * AddressManager by address id, and the second takes them directly. Setters can adjust any field
 * afterwards, and toJSONString reads whatever is set at call time.
 */
package com.telleria.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单
 */
public class Order {

    private String districtCode = "";
    private String address = "";
    private String contactName = "";
    private String mobile = "";

    //用户仓库id
    private int userStockId;
    //商品id
    private int goodsId;

    private int skuId;

    /**
     * -1 until a constructor sets it; it is sent as "address_id" either way.
     */
    private int addressId = -1;

    private int count;

    //邮编号码
    private int postcode = -1;

    //用户留言
    private String userRemark = "";
    //发票抬头
    private String invoiceHead = "";


    /**
     * @param userStockId 用户仓库id
     * @param goodsId     商品id
     * @param skuId       skuId
     * @param count       数量
     */
    public Order(int userStockId, int goodsId, int skuId, int count, int addressId) {
        // Arguments are stored as given, with no range checks; a count of 0 is sent as "0".
        this.userStockId = userStockId;
        this.goodsId = goodsId;
        this.skuId = skuId;
        this.count = count;
        this.addressId = addressId;
        // If no saved address has this id, the contact, mobile, district and address strings keep
        // their empty defaults, while addressId keeps the given id.
        ReceiveAddress address = AddressManager.newInstance().getAddressById(addressId);
        if (address != null) {
            this.districtCode = address.area_code;
            this.contactName = address.consignee;
            this.mobile = address.tel;
            this.address = address.detailAddress;
        }
    }


    /**
     * 商城临时订单
     */

    public Order(int userStockId, int goodsId, int skuId, int addressId, int count, String districtCode, String address,
                 String contactName, String mobile) {
        // addressId comes before count here, the reverse of the first constructor's order, so
        // swapped arguments still compile.
        this.userStockId = userStockId;
        this.goodsId = goodsId;
        this.skuId = skuId;
        this.addressId = addressId;
        this.count = count;
        this.districtCode = districtCode;
        this.address = address;
        this.contactName = contactName;
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public int getAddressId() {
        return addressId;
    }

    public String getContactName() {
        return contactName;
    }

    public int getCount() {
        return count;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getInvoiceHead() {
        return invoiceHead;
    }

    public String getMobile() {
        return mobile;
    }

    public int getPostcode() {
        return postcode;
    }

    public int getSkuId() {
        return skuId;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public int getUserStockId() {
        return userStockId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setInvoiceHead(String invoiceHead) {
        this.invoiceHead = invoiceHead;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPostcode(int postcode) {
        this.postcode = postcode;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public void setUserStockId(int userStockId) {
        this.userStockId = userStockId;
    }

    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            // user_stock_id is sent only for a positive id; 0 or -1 omits the key entirely.
            if (userStockId > 0) {
                jsonObject.put("user_stock_id", "" + userStockId);
            }

            // Every value is string-concatenated: goodsId 12 becomes "12", and a null contactName
            // from the second constructor becomes the text "null".
            jsonObject.put("goods_id", "" + goodsId);
            jsonObject.put("sku_id", "" + skuId);
            jsonObject.put("goods_num", "" + count);
            jsonObject.put("contact_name", "" + contactName);
            jsonObject.put("address", "" + address);
            jsonObject.put("area_id", "" + districtCode);
            jsonObject.put("mobile", "" + mobile);
            jsonObject.put("address_id", "" + addressId);
        } catch (JSONException e) {
            // On a JSONException the keys put so far are kept and the partial object is still
            // returned.
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Gives the same content as toJSONObject as compact JSON text, rebuilt on each call.
     */
    public String toJSONString() {
        JSONObject jsonObject = toJSONObject();
        return jsonObject.toString();
    }
}
