/*
 * Holds two flags, can_experience_purchase and has_consignee, which both start false until their
 * setters run; getter and setter names keep the snake_case field names.
 */
package com.telleria.bean.store;

public class EasyBuyBean {
    private boolean can_experience_purchase;
    private boolean has_consignee;
    public boolean isCan_experience_purchase() {
        return can_experience_purchase;
    }

    public boolean isHas_consignee() {
        return has_consignee;
    }

    public void setCan_experience_purchase(boolean can_experience_purchase) {
        this.can_experience_purchase = can_experience_purchase;
    }

    public void setHas_consignee(boolean has_consignee) {
        this.has_consignee = has_consignee;
    }
}
