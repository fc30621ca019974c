/*
 * Builds a social screen with a top tab strip of goods categories and a bottom radio group that
 * switches between the goods area and two service pages, all shown in the single container
 * R.id.sns_fragement_main. onCreate inflates and injects the views. initSlidingMenu then styles
 * the strip and title bar and requests the category list through SnsApi with dataCallback.
 * populateFragments builds fragmentLists in a fixed order: the "全部" goods fragment, one goods
 * fragment per category, then the online fragment and the diagnose fragment, and it records the
 * positions of the last two in onLineIndex and diagnoseIndex. currentIndex remembers the last
 * goods tab so the bottom radio group can return to it.
 */
package com.telleria.activity.sns;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseSildingActivity;
import com.telleria.callback.DataCallback;
import com.telleria.bean.SNSClassityBean;
import com.telleria.common.OnItemClickListener;
import com.telleria.fragment.SnsGoodsFragment;
import com.telleria.api.SnsApi;
import com.telleria.util.ValueUtils;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.PagerSlidingTabStrip;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

public class SNSMainActivity extends BaseSildingActivity implements
		RadioGroup.OnCheckedChangeListener {
	
	private String[] tabTitles;
	private ArrayList<Fragment> fragmentLists;
	
	/**
	 * currentIndex is the last goods tab shown; onLineIndex and diagnoseIndex stay 0 until
	 * populateFragments sets them from the list size.
	 */
	private int currentIndex = 0;
	private int onLineIndex = 0;
	private int diagnoseIndex = 0;
	
	private OnItemClickListener tabClickListener = new SnsTabClickListener(this);
	private DataCallback dataCallback = new SnsDataCallback(this);//动态商品数据

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	@ViewInject(R.id.sns_main_tab)
	private PagerSlidingTabStrip tabStrip;

	@ViewInject(R.id.sns_bottom)
	private RadioGroup bottomRadioGroup;

	@ViewInject(R.id.radio_sns_custom)
	private RadioButton customRadioButton;

	@ViewInject(R.id.radio_sns_on_line)
	private RadioButton onLineRadioButton;

	@ViewInject(R.id.radio_sns_diagnose_service)
	private RadioButton diagnoseRadioButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = layoutInflater.inflate(R.layout.activity_sns_main, null);
		addContentView(view);
		ViewUtils.inject(activity, view);
		initSlidingMenu();
	}
	
	private void initBitmapUtils() {
		DialogUtils.createLoadingDialog(activity).show();
		//获得分类列表
		SnsApi.getSNSClass(activity, dataCallback);
		
		
    }
	
	/**
	 * Indexes below onLineIndex are goods tabs, so only those update currentIndex and move the
	 * strip highlight; service pages leave both alone. Example with two categories: fragments 0 to
	 * 2 are goods, onLineIndex is 3 and diagnoseIndex is 4, so showFragment(1) stores 1 while
	 * showFragment(3) keeps it. replace swaps out whichever fragment held the container.
	 */
	void showFragment(int index) {
		if (index < onLineIndex) {//说明当顶部tab的界面
			currentIndex = index;
			tabStrip.setCurrentPosition(index);
		}
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.sns_fragement_main, fragmentLists.get(index)).commit();
    }
	
	
	
	void populateFragments(List<SNSClassityBean> SNSlist) {
		// The list is rebuilt on each call, so the service indexes are recomputed from its size.
		fragmentLists = new ArrayList<Fragment>();
		fragmentLists.add(new SnsGoodsFragment(null));//全部
		
		//动态列表fragment
		//tab标签
		if (SNSlist == null) {
			tabTitles = new String[1];
			tabTitles[0] = "全部";
		}
		else {
			tabTitles = new String[SNSlist.size() + 1];
			tabTitles[0] = "全部";
			for(int i =0; i < SNSlist.size(); i++) {
				// Titles are shifted by one because slot 0 holds "全部"; concatenating with "" turns
				// a null item into the text "null".
				tabTitles[i+1] = SNSlist.get(i).getItem() + "";
				fragmentLists.add(new SnsGoodsFragment(SNSlist.get(i)));//其他动态商品
			}
		}
		
		//在线咨询fragment
		onLineIndex = fragmentLists.size();
		fragmentLists.add(new OnLineFragment(titleBar));
		
		//诊断服务fragment
		diagnoseIndex = fragmentLists.size();
		fragmentLists.add(new DiagnoseFragment(titleBar));
		
		// Replaces the resource tab names set in initSlidingMenu with the server titles, then
		// shows fragmentLists at currentIndex.
		tabStrip.setTabsText(tabTitles);
		commitFragment();
	}

	/**
	 * 初始化界面
	 */
	private void initSlidingMenu() {
		
		
		// The 14sp size is converted to pixels before it reaches the strip.
		tabStrip.setTextSize(ValueUtils.sp2px(activity, 14f));
		tabStrip.setSelectedColor(0xffff7049);// rgb(255, 112, 73)
		// These titles show only until populateFragments replaces them.
		String[] tabs = getResources().getStringArray(R.array.sns_tabs);
		tabStrip.setTabOnClickListener(tabClickListener);// 设置tabItem的点击监听
		tabStrip.setTabsText(tabs);// 设置tab显示内容

		titleBar.setLeftBtnIcon(R.drawable.more_menu_unselect_back);// 左侧的图标
		titleBar.setTitleText(getResources().getString(R.string.custom_service));// 设置标题
		titleBar.setLeftOnClickListener(new SnsBackListener(this));
		bottomRadioGroup.setOnCheckedChangeListener(this);
		
		updateRadioColors();
		// Starts the category request last, after the strip, title bar and radio group are set up.
		initBitmapUtils();//初始化动态商品列表数据
	}

	/**
	 * Gives the custom button the highlight color and the other two the normal color, matching the
	 * checked state set on the last line.
	 */
	private void updateRadioColors() {
		diagnoseRadioButton.setTextColor(getResources().getColor(
				R.color.order_key));
		onLineRadioButton
				.setTextColor(getResources().getColor(R.color.order_key));
		customRadioButton.setTextColor(getResources().getColor(
				R.color.titlebar_sns_bg));
		customRadioButton.setChecked(true);
	}

	/**
	 * Shows the remembered goods tab without moving the strip position, unlike showFragment.
	 */
	private void commitFragment() {
		FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.sns_fragement_main, fragmentLists.get(currentIndex)).commit();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		// Restores the last goods tab and shows the strip; only this case hides the title bar's
		// right button.
		case R.id.radio_sns_custom:
			showFragment(currentIndex);
			tabStrip.setVisibility(View.VISIBLE);
			titleBar.setRightBtnVisibility(View.INVISIBLE);
			onLineRadioButton.setTextColor(getResources().getColor(
					R.color.order_key));
			customRadioButton.setTextColor(getResources().getColor(
					R.color.titlebar_sns_bg));
			diagnoseRadioButton.setTextColor(getResources().getColor(
					R.color.order_key));
			break;
		case R.id.radio_sns_on_line:
			showFragment(onLineIndex);
			// GONE rather than INVISIBLE, so the strip's space is released for the service page.
			tabStrip.setVisibility(View.GONE);
			
			onLineRadioButton.setTextColor(getResources().getColor(
					R.color.titlebar_sns_bg));
			customRadioButton.setTextColor(getResources().getColor(
					R.color.order_key));
			diagnoseRadioButton.setTextColor(getResources().getColor(
					R.color.order_key));
			break;
		case R.id.radio_sns_diagnose_service:
			showFragment(diagnoseIndex);
			tabStrip.setVisibility(View.GONE);
			diagnoseRadioButton.setTextColor(getResources().getColor(
					R.color.titlebar_sns_bg));
			customRadioButton.setTextColor(getResources().getColor(
					R.color.order_key));
			onLineRadioButton.setTextColor(getResources().getColor(
					R.color.order_key));
			break;
		default:
			break;
		}
	}
}
