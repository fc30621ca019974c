/*
 * Serializable order line with ids, goods_number, name, path, sale_price, guige and the is_review
 * and is_try markers, whose string fields all start empty.
 */
package com.telleria.bean;

import java.io.Serializable;

public class GoodsOrder implements Serializable {
    private static final long serialVersionUID = 1L;
    public int id;
    public int goods_id;
    public int goods_number;
    public String is_review = "";
    public String name = "";
    public String path = "";
    public String sale_price = "";
    public String is_try = "";
    public String guige = "";

}
