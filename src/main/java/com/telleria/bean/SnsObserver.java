/*
 * Keeps one shared observer that starts SNS API requests and turns their replies into events. Each
 * askFor method calls SnsApi with a callback object wrapping this observer. Each onData method
 * takes an error number and a message and builds a Bundle. On 0 with a non-empty message the
 * Bundle holds code plus parsed data; on non-zero it holds code and the raw message. It then
 * dispatches under its event key. List results go as a separate dispatchEvent argument, and single
 * objects go into the Bundle as "data".
 */
package com.telleria.bean;

import android.os.Bundle;

import com.telleria.api.SnsApi;
import com.telleria.common.AppConfig;
import com.telleria.common.JsonUtils;
import com.telleria.util.StringUtils;

import java.util.List;

public class SnsObserver extends Observer{
    public static final String DIAGNOSE_RESULT = "diagnose_result";
    public static final String ASK_FOR_LIST_EVENT = "ask_for_list_event";
    public static final String ASK_FOR_SNS_DETAIL = "ask_for_sns_detail";
    public static final String GET_DIAGNOSE_LIST = "get_diagnose_list";
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    public static SnsObserver mSnsObserver;
    
   public static SnsObserver getInstance(){
       if (mSnsObserver == null) {
           mSnsObserver = new SnsObserver();
       }
       return mSnsObserver;
   }
   
   public void askForDetail(int id){
       // Uses the application-wide context from AppConfig, so the request does not hold on to any
       // one screen's context.
       SnsApi.getSNSDetail(AppConfig.appContext,new SnsDetailChangedCallback(this), id);
   }
   
   
   public void askForDiagnoseList(int id){
       SnsApi.getDiagnoseList(AppConfig.appContext, new SnsDiagnoseListCallback(this), id);
   }
   public void askForSNSFragmentList(int type){
       SnsApi.getSNSList(AppConfig.appContext, new SnsFragmentListChangedCallback(this), type);
   }
   
   public void onDataFromDiagnoseList(int errno,String msg){
       // Stays null unless the reply succeeds with a non-empty message, so listeners must handle a
       // null list.
       List se = null;
       Bundle bundle = new Bundle();
       // On 0 with an empty message, neither code nor msg is put, and listeners get an empty
       // Bundle.
       if (errno==0) {
           if (StringUtils.isNoEmpty(msg)) {
               String data = JsonUtils.getStringFromJsonString("data", msg);
               se = JsonUtils.JSON2Array(data, Diagnose.class);
               bundle.putInt("code", errno);
           }
           
       }else {
           bundle.putInt("code", errno);
           bundle.putString("msg", msg);
       }
       dispatchEvent(GET_DIAGNOSE_LIST, bundle, se);
       
   }
   
   public void onDataFromeDetailChanged(int errno,String msg){
       Bundle bundle = new Bundle();
       if (errno == 0) {
           if (StringUtils.isNoEmpty(msg)) {
               // Parses the whole message as the bean, unlike the other handlers, which first pull
               // out a named field.
               SNSDetailBean bean = JsonUtils.JSON2Object(msg, SNSDetailBean.class);
               bundle.putInt("code", errno);
               bundle.putSerializable("data", bean);
           }
           
       }else {
           bundle.putInt("code", errno);
           bundle.putString("msg", msg);
       }
       dispatchEvent(ASK_FOR_SNS_DETAIL, bundle);
   }
   
   public void onDataFromeFragmentListChanged(int errno,String msg){
       List se = null;
       Bundle bundle = new Bundle();
       if (errno==0) {
           if (StringUtils.isNoEmpty(msg)) {
               // The list sits under "providerList" here, not under "data" as in the diagnose
               // handlers.
               String data = JsonUtils.getStringFromJsonString("providerList", msg);
               se = JsonUtils.JSON2Array(data, SNSDetailBean.class);
               bundle.putInt("code", errno);
           }
           
       }else {
           bundle.putInt("code", errno);
           bundle.putString("msg", msg);
       }
       dispatchEvent(ASK_FOR_LIST_EVENT, bundle, se);
   }
   
   public void onDtaFromDiagnoseResult(int errno,String msg){
       Bundle bundle = new Bundle();    
       if (errno == 0) {
           if (StringUtils.isNoEmpty(msg)) {
               String data = JsonUtils.getStringFromJsonString("data", msg);
               // The parsed result goes into the Bundle, which DiagnoseResult can only enter
               // through putSerializable if it is Serializable.
               DiagnoseResult result = JsonUtils.JSON2Object(data, DiagnoseResult.class);
               bundle.putInt("code", errno);
               bundle.putSerializable("data", result);
           }
           
       }else {
           bundle.putInt("code", errno);
           bundle.putString("msg", msg);
       }
       dispatchEvent(DIAGNOSE_RESULT, bundle);
   }
   
   public void setAskForDiagnoseResult(int provide_user_id,int disease_id,int organ_id,int times,int health_status,int thinks){
       // Passes the six ints to SnsApi in the same order they arrive, with a callback that wraps
       // this observer.
       SnsApi.getDiagnoseResult(AppConfig.appContext, new SnsDiagnoseResultCallback(this), provide_user_id, disease_id, organ_id, times, health_status, thinks);
   }
   
   
}
