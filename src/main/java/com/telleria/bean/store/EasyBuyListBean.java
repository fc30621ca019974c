/*
 * Pairs a NormsNewBean with a list of EasyBuyConsignee entries. Both fields stay null until their
 * setters run, and the getters return the stored objects themselves.
 */
package com.telleria.bean.store;

import com.telleria.bean.NormsNewBean;

import java.util.ArrayList;

public class EasyBuyListBean {
    private NormsNewBean normsNewBean;
    private ArrayList<EasyBuyConsignee> easyBuyConsignee;



    public ArrayList<EasyBuyConsignee> getEasyBuyConsignee() {
        return easyBuyConsignee;
    }

    public NormsNewBean getNormsNewBean() {
        return normsNewBean;
    }

    public void setEasyBuyConsignee(ArrayList<EasyBuyConsignee> easyBuyConsignee) {
        this.easyBuyConsignee = easyBuyConsignee;
    }

    public void setNormsNewBean(NormsNewBean normsNewBean) {
        this.normsNewBean = normsNewBean;
    }
}
