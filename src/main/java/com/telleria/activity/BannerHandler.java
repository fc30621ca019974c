/*
 * Advances the home banner pager one page each time a message with what 1 arrives, and wraps past
 * the last page back to the first.
 */
package com.telleria.activity;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler{
	final MainHomeView mainView;

	BannerHandler(final MainHomeView mainView) {
		this.mainView = mainView;
	}

	@Override
	public void handleMessage(Message msg) {
		 switch (msg.what) 
	     { 
	     case 1: 
	        int count = mainView.bannerAdapter.getCount();  
	        // An empty banner has nothing to scroll, and the modulo below would divide by zero.
	        if (count == 0) {
	        	break;
	        }
            int i = (mainView.bannerPager.getCurrentItem()%count)+1; 
            if (i >= count) { 
            	mainView.bannerPager.setCurrentItem(0, true);
            } else { 
            	mainView.bannerPager.setCurrentItem(i, true); 
            } 
	        break; 
	    }
		super.handleMessage(msg);
	}
}
