/*
 * Dialog that shows a store's detail page. On construction it inflates the layout and registers an
 * AskForInfoCallback for ask_for_info_event. It then configures the WebView, starts the loading
 * spinner and asks StoreDetailObserver for the info by storeId. The callback later hides the
 * spinner and loads the returned HTML, and dismiss unregisters the callback.
 */
package com.telleria.activity.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.StoreDetailObserver;
import com.xinyi.wjy.R;

public class StoreDetailDialog extends AnimatedDialog {
	private String storeId;
	WebView webView;
	ImageView loadingView;
	/**
	 * Kept in a field so the same instance is passed to both addObserver and removeObserver.
	 */
	private IRunnableWithParams infoObserver = new AskForInfoCallback(this);
	
	public StoreDetailDialog(Context context,String storeId) {
		super(context,R.style.LoginDialogTheme);
		this.storeId=storeId;
		initView();
	}

    @SuppressLint("SetJavaScriptEnabled")
	private void initView(){
    	 LayoutInflater mInflater = LayoutInflater.from(context);
    	 final View contentView = mInflater.inflate(R.layout.dialog_detail_new_info, null);
    	 webView=(WebView)contentView.findViewById(R.id.webview);
    	 loadingView=(ImageView)contentView.findViewById(R.id.vloading);
    	 // Registration comes before askForInfo at the end of initView, so the callback is in
    	 // place when the request goes out.
    	 StoreDetailObserver.getInstance().addObserver("ask_for_info_event",this,infoObserver);
    	 setContentView(contentView);
    	 contentView.setBackgroundColor(context.getResources().getColor(R.color.white));
    	 webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
         webView.getSettings().setDefaultTextEncodingName("utf-8") ;
         webView.getSettings().setJavaScriptEnabled(true);
         webView.getSettings().setSupportZoom(true);
         webView.getSettings().setUseWideViewPort(true); 
         webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
         webView.getSettings().setLoadWithOverviewMode(true);
         // Links clicked in the loaded page stay in this WebView.
         webView.setWebViewClient(new DetailWebViewClient(this));
         startRotateAnimation(loadingView);
         StoreDetailObserver.getInstance().askForInfo(storeId);
    }
    

	@Override
	public void dismiss() {
		StoreDetailObserver.getInstance().removeObserver("ask_for_info_event",this,infoObserver);
		super.dismiss();
	}
}
