/*
 * Handles home page observer results for two events, a finished home page load and a live room
 * request. Both arrive with a Bundle in data[0] whose code field selects the outcome, and the
 * loading dialog is closed first in either case. A successful load fills the banner, live card,
 * two course tiles and store list of the shared MainHomeView, and a failed one shows the retry
 * layout. For the live room event, code 0 opens the college web page and other codes show a toast.
 */
package com.telleria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telleria.activity.webcollege.WebCollegeActivity;
import com.telleria.adapter.StoreAdapter;
import com.telleria.bean.HomePageObserver;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.User;
import com.telleria.util.BitmapManager;
import com.telleria.util.Logger;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

class HomePageDataCallback  implements IRunnableWithParams{
	final MainHomeView mainView;

	HomePageDataCallback(final MainHomeView mainView) {
		this.mainView = mainView;
	}

	@Override
	public void run(String event, Object[] data) {
		// 隐藏loading框
		DialogUtils.closeLoadingDialog();
		
		Bundle b = (Bundle) data[0];
		int code = b.getInt("code");
		if ("ask_for_home_page".equals(event)) {
			// 主页数据加载完成事件
			// 处理非正式会员提示信息
			if(User.isLogin()&&mainView.firstLoad){
				mainView.showInformalTip();
				// Cleared so the tip shows at most once per view, on the first load while logged
				// in.
				mainView.firstLoad = false;
			}
			switch (code) {
			case 0:
				mainView.loadingFailLayout.setVisibility(View.GONE);
				mainView.scrollView.setVisibility(View.VISIBLE);
				mainView.updateBanner();
		        mainView.updateLiveView();
		        mainView.courseList = HomePageObserver.newInstance().courseList;
		        if(mainView.courseList!=null&&mainView.courseList.size()>0){
		        	BitmapManager.getBitmapUtils(mainView.activity.context).display(mainView.video1Image, mainView.courseList.get(0).getImage());
		        	mainView.video1NameText.setText(mainView.courseList.get(0).getName());
		        }else{
		        	// No courses hides the whole video area; a single course hides just the second
		        	// tile below.
		        	mainView.videoParentLayout.setVisibility(View.GONE);
		        }
		        if(mainView.courseList!=null&&mainView.courseList.size()>1){
		        	BitmapManager.getBitmapUtils(mainView.activity.context).display(mainView.video2Image, mainView.courseList.get(1).getImage());
		        	mainView.video2NameText.setText(mainView.courseList.get(1).getName());
		        }else{
		        	mainView.video2Layout.setVisibility(View.INVISIBLE);
		        }
		        mainView.storeListView.setAdapter(new StoreAdapter(
		        		mainView.activity.context, HomePageObserver.newInstance().storeList));
				break;
			default:
				mainView.activity.showLoadingFailLayout(mainView.loadingFailLayout, true,
						R.string.loading_network_fail_text, R.drawable.no_network,
						new RetryLoadListener(this));
				mainView.scrollView.setVisibility(View.GONE);
				Logger.e(b.getString("msg"));
		    	break;
			}
			
		} else {
			// 直播间跳转事件
			switch (code) {
			case -1:
				ToastUtils.showLong(mainView.activity.context, mainView.activity.getString(R.string.system_erorr));
				break;
			case 0:
				Intent intent = new Intent(mainView.activity.context, WebCollegeActivity.class);  
		        intent.putExtra("url", b.getString("url"));
		        mainView.activity.startActivity(intent);
		        // Returns so the message toast below is skipped; code -1 and any other code reach
		        // it, so -1 shows two toasts.
		        return;
			default:
				break;
			}
			ToastUtils.showLong(mainView.activity.context, b.getString("msg"));
		}
	}
	
}
