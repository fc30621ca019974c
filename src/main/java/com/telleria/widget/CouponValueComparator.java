/*
 * Orders CouponBean objects by coupon_value, highest first, so a sorted coupon list starts with
 * the largest value.
 */
package com.telleria.widget;

import com.telleria.bean.store.CouponBean;

import java.util.Comparator;

class CouponValueComparator implements Comparator {
    final PopuOrderClearing clearing;

    CouponValueComparator(PopuOrderClearing clearing) {
        this.clearing = clearing;
    }

    @Override
    public int compare(Object o1, Object o2) {
        CouponBean cb1 = (CouponBean) o1;
        CouponBean cb2 = (CouponBean) o2;
        // A larger first value gives -1: values 20 and 5 give -1, which puts 20 first; equal
        // values give 0, which keeps both in place.
        if (cb1.coupon_value > cb2.coupon_value) {
            return -1;
        } else if (cb1.coupon_value == cb2.coupon_value) {
            return 0;
        } else if (cb1.coupon_value < cb2.coupon_value) {
            return 1;
        } else {
            return 0;
        }
    }
}
