/*
 * Loads the home page and the live/replay list through the API classes, keeps the parsed home page
 * sections in public fields, and tells registered listeners through dispatchEvent. The load
 * methods return at once and hand this observer to a callback object. buildHomePageData then turns
 * a status code and response body into a Bundle sent under ASK_FOR_HOME_PAGE. Listeners must be
 * added to this shared instance before the reply arrives, and they read the lists after the event.
 */
package com.telleria.bean;

import android.os.Bundle;
import android.text.TextUtils;

import com.telleria.activity.MyApplication;
import com.telleria.api.CollegeApi;
import com.telleria.api.DepotApi;
import com.telleria.common.AppConfig;
import com.telleria.common.JsonUtils;
import com.telleria.util.SignUtils;
import com.telleria.util.StringUtils;

import java.util.List;

/**
 * 首页相关操作的观察者
 */
public class HomePageObserver extends Observer {

    /**
     * Lazily created single instance returned by newInstance; every caller shares its lists and
     * listeners.
     */
    private static HomePageObserver mHomePageObserver;

    public static final String ASK_FOR_HOME_PAGE = "ask_for_home_page";
    public static final String ASK_FOR_LIVE_VIDEO = "ask_for_live_video";

    /**
     * Set only on a successful home page response; a failed response leaves the previous lists in
     * place.
     */
    public List<MainCourseBean> courseList;

    public List<HomePageADBean> adList;

    public List<HomePageADBean> storeList;

    public HomePageLiveBean mHomePageLiveBean;

    public static HomePageObserver newInstance() {
        if (mHomePageObserver == null) {
            mHomePageObserver = new HomePageObserver();
        }
        return mHomePageObserver;
    }

    /**
     * 请求首页数据
     */
    public void loadHomePageData() {
        DepotApi.getHomePage(AppConfig.appContext, new HomePageCallback(HomePageObserver.this));
    }

    /**
     * 请求直播、回看
     */
    public void loadLiveData(int pageIndex, int pageSize) {
        //获取sign
        String sign = SignUtils.signLive(pageIndex + "", pageSize + "");
        // The page numbers travel as strings and the same strings are signed, so the sign matches
        // the values sent.
        CollegeApi.getCourseJoinLive(AppConfig.appContext, MyApplication.instance.getUser_token(), pageIndex + "", pageSize + "", sign, new HomePageLiveVideoCallback(HomePageObserver.this));
    }

    protected void buildHomePageData(int statusCode, String responseString) {
        Bundle bundle = new Bundle();
        // Status 0 with a body whose "code" is "0" fills the fields and sends code 0. Another
        // "code" sends -1 with the "message" text. An empty body sends a bundle with no keys. Any
        // other status sends that status with the raw body as msg.
        if (statusCode == 0) {
            if (StringUtils.isNoEmpty(responseString)) {
                String code_ = JsonUtils.getStringFromJsonString("code", responseString);
                if (TextUtils.equals("0", code_)) {
                    String data = JsonUtils.getStringFromJsonString("data", responseString);
                    String ads = JsonUtils.getStringFromJsonString("ad", data);
                    String study = JsonUtils.getStringFromJsonString("study", data);
                    String store = JsonUtils.getStringFromJsonString("goods", data);
                    // AppConfig.servicePhone is overwritten on each successful load, before the
                    // lists are parsed.
                    AppConfig.servicePhone = JsonUtils.getStringFromJsonString("tel", data);
                    String online = JsonUtils.getStringFromJsonString("online", study);
                    String course = JsonUtils.getStringFromJsonString("course", study);

                    adList = JsonUtils.JSON2Array(ads, HomePageADBean.class);
                    mHomePageLiveBean = JsonUtils.JSON2Object(online, HomePageLiveBean.class);
                    courseList = JsonUtils.JSON2Array(course, MainCourseBean.class);
                    storeList = JsonUtils.JSON2Array(store, HomePageADBean.class);
                    bundle.putInt("code", statusCode);
                } else {
                    bundle.putInt("code", -1);
                    String msg = JsonUtils.getStringFromJsonString("message", responseString);
                    bundle.putString("msg", msg);
                }
            }
        } else {
            bundle.putInt("code", statusCode);
            bundle.putString("msg", responseString);
        }
        dispatchEvent(ASK_FOR_HOME_PAGE, bundle);
    }
}
