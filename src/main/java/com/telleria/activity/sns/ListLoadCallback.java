/*
 * Handles a list page result for SNSNewMainAcitivty. It closes the loading dialog and ends the
 * pull-to-refresh first. On code 0 it appends the page to snsList and shows either the grid or an
 * empty notice. On code 1 it shows a network failure layout with a retry button.
 */
package com.telleria.activity.sns;

import android.os.Bundle;
import android.view.View;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.SNSDetailBean;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

import java.util.List;

class ListLoadCallback implements IRunnableWithParams {
	ListLoadCallback(SNSNewMainAcitivty activity){
		this.activity = activity;
	}
	
	final SNSNewMainAcitivty activity;
	
	@Override
	public void run(String event, Object[] params) {
		Bundle bundle = (Bundle) params[0];
		DialogUtils.closeLoadingDialog();
		activity.gridList.onRefreshComplete();
		
		switch (bundle.getInt("code")) {
		case 0:
						
			activity.loadingFailLayout.setVisibility(View.GONE);
			
			@SuppressWarnings("unchecked")
			List<SNSDetailBean> list = (List<SNSDetailBean>) params[1];
			if (null != list) {
				// Pages are appended, so the list grows across pull-up loads; a pull-down clears
				// it before page 1 comes back.
				activity.snsList.addAll(list);
			}
			//如果页面集合回来的不为空则展现，为空则提示没有数据给用户
			if(activity.snsList != null && activity.snsList.size()>0) {
				activity.showList();
			} else {
				// Reached only when snsList is still empty after adding this page.
				activity.showLoadingFailLayout(activity.loadingFailLayout,false, R.string.sns_no_data,0,null);
			}
			
			
			break;
		case 1:
			
			// The retry listener reaches the activity through this callback.
			activity.showLoadingFailLayout(activity.loadingFailLayout,true, R.string.loading_network_fail_text, R.drawable.no_network, new RetryClickListener(this));
			
			break;
		default:
			
			break;
		}
	}

}
