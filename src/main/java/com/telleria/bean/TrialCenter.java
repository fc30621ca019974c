/*
 * Singleton that asks DepotApi for trial-center goods of a given type, handing the callback this
 * instance and the type, and holds a shared Vector of TrialCenterBean that screens read and clear.
 */
package com.telleria.bean;

import com.telleria.api.DepotApi;
import com.telleria.common.AppConfig;

import java.util.Vector;

public class TrialCenter extends Observer {

    private static TrialCenter mtCenter;

    public static final String TRIALCENTER = "trialcenter";

    Vector<TrialCenterBean> trialcenterbean = new Vector<>();


    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized TrialCenter instance() {
        if (mtCenter == null) {
            mtCenter = new TrialCenter();
        }
        return mtCenter;
    }

    public void clear() {
        trialcenterbean.clear();
    }

    public Vector<TrialCenterBean> getTrialcenterBeans() {
        return trialcenterbean;
    }

    /**
     * Each call issues a new request through the application context; it does not clear the Vector
     * first.
     */
    public void onTricelCenter(int type) {
        DepotApi.storeGoodTrialCenter(AppConfig.appContext, new TrialCenterCallback(this, type), type);
    }

}
