/*
 * Serializable order review: order and goods ids, a quality score and text fields that default to
 * empty strings.
 */
package com.telleria.bean;

import java.io.Serializable;

public class OrderCommentBean implements Serializable {

    private static final long serialVersionUID = 1L;


    public int goods_quality;

    public int order_id;

    public int goods_id;

    public String is_try="";

    public String logistics_cycle="";

    public String cost_ratio="";

    public String market_evaluation="";

    public String review="";

}
