/*
 * Maps each row of the sliding menu to a screen by position. It starts that screen, or toggles the
 * menu when the row points to the current screen.
 */
package com.telleria.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telleria.activity.channel.ChannelActivity;
import com.telleria.activity.college.CollegeActivity;
import com.telleria.activity.mycenter.MessageActivity;
import com.telleria.activity.sns.SNSMainActivity;
import com.telleria.activity.store.StoreDepotActivity;
import com.telleria.activity.store.StoreMainActivity;

/**
 * 侧滑菜单列表：按位置打开对应页面。The screens follow BaseSildingActivity.menuTitles ("首页" ...
 * "消息") by index. Tapping the screen already shown just closes the menu.
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Index i is the screen for menu row i, so the array and the menu titles must stay in the same
	 * order and length.
	 */
	private static final Class<?>[] SCREENS = { MainActivity.class, CollegeActivity.class,
			StoreMainActivity.class, ChannelActivity.class, SNSMainActivity.class,
			StoreDepotActivity.class, MessageActivity.class };
	final BaseSildingActivity activity;

	MenuItemClickListener(BaseSildingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Compares the exact runtime class. For example, tapping row 2 on StoreMainActivity only
		// toggles the menu.
		if (SCREENS[position] == activity.getClass()) {
			activity.slidingToggle();
		} else {
			activity.startActivity(SCREENS[position]);
		}
	}
}
