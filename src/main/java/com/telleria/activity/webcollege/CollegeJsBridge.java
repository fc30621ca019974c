/*
 * Receives a purchase request from the college web page and keeps that order for the native
 * payment steps, which read it back through the getters.
 */
package com.telleria.activity.webcollege;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.telleria.activity.mycenter.LoginTrinityActivity;
import com.telleria.api.CollegeApi;
import com.telleria.bean.User;
import com.telleria.bean.wallet.WalletHome;

public class CollegeJsBridge {
	
	private Context context;
	private String orderNo;
	private int courseId;
	private double coursePrice;
	private String redirectUrl;

	public CollegeJsBridge(Context context) {
		this.context=context;
	}

	/**
	 * Runs on the WebView's script thread, not the UI thread; only this annotated method is
	 * callable from the page, not the plain getters.
	 */
	@JavascriptInterface
	public void collegePayCallAppNative(int status, String orderNo,int courseId, double coursePrice, String redirectUrl) {
		this.orderNo=orderNo;
		this.courseId=courseId;
		this.coursePrice=coursePrice;
		this.redirectUrl=redirectUrl;
		Log.e("tag", "coursePrice="+coursePrice+",status="+status);
		// Without login the order is still stored, but only the login screen opens.
		if(!User.isLogin()){
			context.startActivity(new Intent(context,LoginTrinityActivity.class));
		}else {
			// Status 2 starts the partner call; any other status starts the wallet deduction.
			if(status == 2)
			{
				CollegeApi.getPartner(context);
			}else{
				WalletHome.newInstance().payDeduction();
			}
		}
	}

	
	public int getCourseId() {
		return courseId;
	}
	
	public double getCoursePrice() {
		return coursePrice;
	}
	
	public String getOrderNo() {
		return orderNo;
	}
	public String getRedirectUrl() {
		return redirectUrl;
	}
}
