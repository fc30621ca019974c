/*
 * Shows the underwriting store as tabs, one per top-level category plus an all tab. initViews
 * shows a loading dialog and requests categories with StoreCategoryCallback. bindCategories then
 * builds the tab titles and a matching CategoryFragment list and shows the first one. Tab titles
 * and fragments share indices, and showFragment swaps the fragment in store_fragement_main and
 * moves the tab indicator to that index.
 */
package com.telleria.activity.channel;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.callback.DataCallback;
import com.telleria.bean.ClassityBean;
import com.telleria.common.OnItemClickListener;
import com.telleria.fragment.CategoryFragment;
import com.telleria.api.GoodsApi;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.PagerSlidingTabStrip;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 承销商店
 */
public class ChannelStoreActivity extends BaseActivity {

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	@ViewInject(R.id.store_main_tab)
	private PagerSlidingTabStrip tabStrip;

	private String[] tabTitles;
	/**
	 * Stays null until bindCategories runs, so showFragment must not be called before it.
	 */
	private ArrayList<Fragment> fragments;
	private List<ClassityBean> categories = new ArrayList<ClassityBean>();

	/** 标签点击监听. */
	private OnItemClickListener tabClickListener = new TabClickListener(
			ChannelStoreActivity.this);

	private void initViews() {
		tabStrip.setTabOnClickListener(tabClickListener);
		titleBar.setLeftBtnIcon(R.drawable.titlebar_back);
		titleBar.setTitleText("承销产品");
		// 设置返回事件
		titleBar.setLeftOnClickListener(new StoreBackClickListener(
				ChannelStoreActivity.this));
		DialogUtils.createLoadingDialog(context).show();
		GoodsApi.getCategory(context, categoryCallback);

	}

	/** 分类callback. */
	private DataCallback categoryCallback = new StoreCategoryCallback(this);

	/**
	 * 显示商品
	 * 
	 * @param position
	 *            要显示的页面
	 */
	void showFragment(int position) {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.store_fragement_main, fragments.get(position))
				.commit();
		tabStrip.setCurrentPosition(position);
	}

	/**
	 * 绑定分类数据，只显示大分类
	 * 
	 * @param categories
	 */
	void bindCategories(List<ClassityBean> categories) {
		fragments = new ArrayList<Fragment>();
		if (null != categories) {
			for (ClassityBean bean : categories) {
				String[] strings = bean.path.split(",");
				// Only entries with pId 0 and exactly two comma-separated path parts become tabs.
				if (bean.pId == 0 && strings.length == 2) {
					this.categories.add(bean);
				}
			}
			fragments.add(new CategoryFragment(null));
			// Slot 0 is the all tab with a null category, so 3 top-level categories give 4 titles
			// and 4 fragments, with category i at index i + 1.
			tabTitles = new String[this.categories.size() + 1];
			tabTitles[0] = "全部";
			for (int i = 0; i < this.categories.size(); i++) {
				// Appending an empty string makes a null name show as the text null.
				tabTitles[i + 1] = this.categories.get(i).name + "";
				fragments.add(new CategoryFragment(this.categories.get(i)));
			}

		} else {
			fragments.add(new CategoryFragment(null));
			tabTitles = new String[1];
			tabTitles[0] = "全部";
		}
		tabStrip.setTabsText(tabTitles);
		showDefaultFragment();
	}

	/**
	 * 显示第一个界面
	 */
	private void showDefaultFragment() {
		this.getSupportFragmentManager().beginTransaction()
				.replace(R.id.store_fragement_main, fragments.get(0)).commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_main);
		ViewUtils.inject(this);
		initViews();
	}
}
