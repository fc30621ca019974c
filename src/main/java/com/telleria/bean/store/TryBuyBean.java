/*
 * Holds a flag for whether a consignee exists, plus the last consignee as a nested
 * LastConsigneeBean of string fields and one validity flag. Field names use snake_case, and the
 * getter and setter names are built from them.
 */
package com.telleria.bean.store;

public class TryBuyBean {
    private boolean has_consignee;
    /**
     * Stays null until setLast_consignee runs; has_consignee is a separate flag, and nothing here
     * keeps the two in step.
     */
    private LastConsigneeBean last_consignee;

    public LastConsigneeBean getLast_consignee() {
        return last_consignee;
    }

    public boolean isHas_consignee() {
        return has_consignee;
    }

    public void setHas_consignee(boolean has_consignee) {
        this.has_consignee = has_consignee;
    }

    public void setLast_consignee(LastConsigneeBean last_consignee) {
        this.last_consignee = last_consignee;
    }

    /**
     * Static nested, so it can be created without a TryBuyBean instance. Ids, postage and postcode
     * are kept as strings, not numbers, so callers must parse them before any arithmetic or
     * comparison.
     */
    public static class LastConsigneeBean {
        private String address;
        private String area_id;
        private String city_id;
        private String contact_name;
        private String id; //地址id
        /**
         * Its getter is named is_valid() while its setter is setIs_valid, so code looking up bean
         * properties by name may not pair them.
         */
        private boolean is_valid ;
        private String mobile; //电话
        private String postage; //物流费用
        private String postcode; //邮编
        private String province_id;
        private String street; //详细地址
        /**
         * valid_msg is stored beside is_valid, but nothing here ties the message to the flag's
         * value.
         */
        private String valid_msg;

        public String getAddress() {
            return address;
        }

        public String getArea_id() {
            return area_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getContact_name() {
            return contact_name;
        }

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPostage() {
            return postage;
        }

        public String getPostcode() {
            return postcode;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getStreet() {
            return street;
        }

        public String getValid_msg() {
            return valid_msg;
        }

        /**
         * Returns the flag, which is false until setIs_valid(true) runs.
         */
        public boolean is_valid() {
            return is_valid;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_valid(boolean is_valid) {
            this.is_valid = is_valid;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPostage(String postage) {
            this.postage = postage;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public void setValid_msg(String valid_msg) {
            this.valid_msg = valid_msg;
        }
    }
}
