/*
 * Routes taps from the home view's tiles and title to their screens, choosing by view id; one
 * listener instance serves every registered view. The channel tile sends logged-out users to
 * login, and the live tile asks the observer for live data instead of opening a screen itself.
 */
package com.telleria.activity;

import android.content.Intent;
import android.view.View;

import com.telleria.activity.channeled.ChanneledMainActivity;
import com.telleria.activity.mycenter.LoginTrinityActivity;
import com.telleria.activity.sns.SNSNewMainAcitivty;
import com.telleria.activity.store.StoreMainActivity;
import com.telleria.activity.webcollege.WebCollegeActivity;
import com.telleria.bean.HomePageObserver;
import com.telleria.bean.User;
import com.xinyi.wjy.R;

class MainClickListener implements View.OnClickListener{

	final MainHomeView mainView;

	MainClickListener(final MainHomeView mainView) {
		this.mainView = mainView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_main_title:
			// Scrolls back to the top only once the page has scrolled at least half the banner
			// height; with a 400 px banner, a scrollY of 200 or more jumps up.
			if(mainView.scrollView.getScrollY()>=mainView.bannerPager.getHeight()/2){
				mainView.scrollView.smoothScrollTo(0, 0);
			}
			break;
		case R.id.rl_school:
			mainView.activity.startActivity(new Intent(mainView.activity.context, WebCollegeActivity.class));
			break;
		case R.id.rl_store:
			mainView.activity.startActivity(new Intent(mainView.activity.context, StoreMainActivity.class));
			break;
		case R.id.rl_chancel:
			if(User.isLogin()){
				mainView.activity.startActivity(new Intent(mainView.activity.context, ChanneledMainActivity.class));
			}else{
				mainView.activity.startActivity(new Intent(mainView.activity.context, LoginTrinityActivity.class));
			}
			break;
		case R.id.rl_sns:
			mainView.activity.startActivity(new Intent(mainView.activity.context, SNSNewMainAcitivty.class));
			break;
		case R.id.fl_live_layout:
			// liveBean stays null until a home page load returns live data; taps before then are
			// ignored.
			if(mainView.liveBean != null){
				// MainHomeView registers HomePageDataCallback for the ask_for_live_video event,
				// and its code 0 branch is where the live room page opens.
				HomePageObserver.newInstance().loadLiveData(mainView.liveBean.getCourse_id(), mainView.liveBean.getLesson_id());
			}
			break;
		case R.id.layout_video1:
			Intent intent1 = new Intent(mainView.activity.context, WebCollegeActivity.class);  
	        // Indexes 0 and 1 match the two tiles that HomePageDataCallback fills from courseList.
	        intent1.putExtra("url", mainView.courseList.get(0).getUrl());
	        mainView.activity.startActivity(intent1);
			break;
		case R.id.layout_video2:
			Intent intent2 = new Intent(mainView.activity.context, WebCollegeActivity.class);  
	        intent2.putExtra("url", mainView.courseList.get(1).getUrl());
	        mainView.activity.startActivity(intent2);
			break;
		default:
			break;
		}
	}

}
