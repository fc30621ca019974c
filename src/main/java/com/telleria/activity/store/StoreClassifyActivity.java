/*
 * Builds the store category screen from one flat list. loadClassify shows a loading dialog and
 * requests all categories through ClassifyDataCallback. showClassify then groups them with
 * groupByParent, adds the fixed trial entry, and adds one CategoryView per top-level category that
 * has children. Categories are grouped two levels deep, using the comma-separated path and the
 * parent id pId.
 */
package com.telleria.activity.store;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.callback.DataCallback;
import com.telleria.bean.ClassityBean;
import com.telleria.api.StoreApi;
import com.telleria.widget.CategoryView;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 商品分类界面
 */
public class StoreClassifyActivity extends BaseActivity {
	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;//标题栏
	@ViewInject(R.id.base_classify_layout)
	private LinearLayout classifyLayout;//分类列表填充
	
	/**
	 * Keys are top-level categories and values their children. LinkedHashMap keeps insertion
	 * order, so groups are shown in the order the server returned.
	 */
	private Map<ClassityBean, List<ClassityBean>> classityMap = new LinkedHashMap<ClassityBean, List<ClassityBean>>();//存放分类列表map
	private DataCallback dataCallback = new ClassifyDataCallback(this);//商品分类回调
	
	//初始化控件
	private void initView() {
		titleBar.setLeftBtnIcon(R.drawable.titlebar_back);//返回按钮背景设置
		titleBar.setTitleText(getResources().getString(R.string.classify_text));//标题设置
		titleBar.setLeftOnClickListener(new ClassifyBackListener(this));//返回按钮监听填充
		loadClassify();
	}
	
	/**
	 * 显示分类列表
	 * @param cList
	 */
	void showClassify(List<ClassityBean> cList) {
		groupByParent(cList);//根据父分类对分类结果进行分组
		addTryCategory();//额外添加一个自定义分类----试用中心
		// addTryCategory has already added its view, so the trial entry sits above every group;
		// parents without children are skipped.
		for (ClassityBean pb : classityMap.keySet()) {
			List<ClassityBean> childs = classityMap.get(pb);
			if (childs != null && childs.size() > 0) {
				CategoryView categoryView = new CategoryView(activity, pb.name, childs);
				classifyLayout.addView(categoryView.getView());
			}
		}
	}
	
	/**
	 * 获取分类列表
	 */
	private void loadClassify() {
		DialogUtils.createLoadingDialog(activity).show();
		StoreApi.getStoreClassity(activity, dataCallback);
	}
	
	/**
	 * 根据父分类对分类结果进行分组
	 */
	private void groupByParent(List<ClassityBean> cList) {
		// Removing through the iterator edits the caller's list in place, so cList must be
		// modifiable. Example: a path that splits into 4 parts, such as "a,b,c,d", is dropped,
		// while one with 3 parts is kept.
		if (cList == null) return;
		Iterator<ClassityBean> iterl = cList.iterator();
		while (iterl.hasNext()) {
			if (iterl.next().path.split(",").length > 3) {
				iterl.remove();//删除所有第三层以上的分类
			}
		}
		//循环添加各父分类
		for (ClassityBean classityBean : cList) {
			// A top-level category needs both pId 0 and a two-part path; each one starts with an
			// empty child list.
			if (classityBean.pId == 0 && classityBean.path.split(",").length == 2) {
				ArrayList<ClassityBean> childClass = new ArrayList<ClassityBean>();
				classityMap.put(classityBean, childClass);
			}
		}
		//循环添加子分类
		for (ClassityBean classityBean : cList) {
			// A child joins every key whose id equals its pId; a child whose parent is not a key
			// is left out.
			if (classityBean.pId != 0) {
				for (ClassityBean classityBeanKey : classityMap.keySet()) {
					if(classityBeanKey.id == classityBean.pId) {
						classityMap.get(classityBeanKey).add(classityBean);
					}
				}
			}
		}
	}
	
	/**
	 * 额外添加一个自定义分类----试用中心
	 */
	private void addTryCategory() {
		List<ClassityBean> tryChildList = new ArrayList<ClassityBean>();
		tryChildList.add(new ClassityBean("try", "试用中心"));//将试用中心以子分类的形式插入父分类列表中
		// The trial group gets an empty name, unlike the named groups built in showClassify.
		CategoryView categoryView = new CategoryView(activity, "", tryChildList);
		classifyLayout.addView(categoryView.getView());
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_classify);
		ViewUtils.inject(this);
		initView();
	}
}
