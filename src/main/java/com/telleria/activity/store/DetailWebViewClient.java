/*
 * Keeps link clicks inside the detail dialog: each URL is loaded into the dialog's own WebView,
 * and returning true stops any other handling of it.
 */
package com.telleria.activity.store;

import android.webkit.WebView;
import android.webkit.WebViewClient;

 class DetailWebViewClient extends WebViewClient{
 final StoreDetailDialog dialog;
     
 	DetailWebViewClient(StoreDetailDialog dialog){
         super();
         this.dialog=dialog;
 	}
     
	 @Override
	 public boolean shouldOverrideUrlLoading(WebView view, String url) {
		 dialog.webView.loadUrl(url);
		 return true;
	 }
}
