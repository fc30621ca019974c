/*
 * Shows the store categories grouped under their top-level parents. initViews sets the title bar
 * and starts loading: it shows a loading dialog and calls GoodsApi.getCategory with
 * CategoryCallback. showCategories groups the flat list into categoryMap and adds one CategoryView
 * per group, in map order, to classifyLayout.
 */
package com.telleria.activity.channel;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.callback.DataCallback;
import com.telleria.bean.ClassityBean;
import com.telleria.api.GoodsApi;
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
 * 商店分类
 */
public class ChannelClassifyActivity extends BaseActivity {

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	@ViewInject(R.id.base_classify_layout)
	private LinearLayout classifyLayout;

	/**
	 * LinkedHashMap keeps insertion order, so groups are shown in the order the server sent them.
	 */
	private Map<ClassityBean, List<ClassityBean>> categoryMap = new LinkedHashMap<ClassityBean, List<ClassityBean>>();

	private void initViews() {
		titleBar.setLeftBtnIcon(R.drawable.titlebar_back);
		titleBar.setTitleTextColor(getResources().getColor(R.color.white));
		titleBar.setTitleText(getResources().getString(R.string.classify_text));
		// 设置返回事件
		titleBar.setLeftOnClickListener(new ClassifyBackClickListener(
				ChannelClassifyActivity.this));
		loadCategories();
	}

	/**
	 * 将大分类的详细信息显示在页面上
	 * 
	 * @param categories
	 */
	void showCategories(List<ClassityBean> categories) {
		groupCategories(categories);
		for (ClassityBean bean : categoryMap.keySet()) {
			List<ClassityBean> secondBeans = categoryMap.get(bean);
			CategoryView categoryView = new CategoryView(context, bean.name,
					secondBeans);
			classifyLayout.addView(categoryView.getView());
		}
	}

	/**
	 * 请求分类数据
	 */
	private void loadCategories() {
		DialogUtils.createLoadingDialog(context).show();
		GoodsApi.getCategory(context, categoryCallback);
	}

	/** 分类数据回调. */
	private DataCallback categoryCallback = new CategoryCallback(this);

	/**
	 * 生成map，key为大分类，value为大分类下面的小分类
	 * 
	 * @param categories
	 */
	private void groupCategories(List<ClassityBean> categories) {
		// A null list leaves categoryMap unchanged, so showCategories then adds no views.
		if (categories != null) {
			// 去掉三级栏目
			for (Iterator<ClassityBean> cb = categories.iterator(); cb.hasNext();) {
				ClassityBean classityBean = cb.next();
				// Depth is the number of comma-separated parts of path: a path like "1,5" has 2
				// parts, "1,5,9" has 3 and stays, and "1,5,9,12" has 4 and is removed from the
				// caller's list itself.
				String[] strings = classityBean.path.split(",");
				// 按照path去掉三级栏目及以下栏目
				if (strings.length > 3) {
					cb.remove();
				}
			}
			// 生成map的key
			for (ClassityBean bean : categories) {
				String[] strings = bean.path.split(",");
				// A key needs both pId 0 and exactly two path parts; a pId 0 entry with three
				// parts becomes neither a key nor a child.
				if (bean.pId == 0 && strings.length == 2) {
					List<ClassityBean> cbs = new ArrayList<ClassityBean>();
					categoryMap.put(bean, cbs);
				}
			}
			// map放value
			for (ClassityBean bean : categories) {
				if (bean.pId != 0) {
					// Each child is matched by id against every key, so a child whose parent is
					// not a top-level key is dropped.
					for (ClassityBean cb : categoryMap.keySet()) {
						if (cb.id == bean.pId) {
							categoryMap.get(cb).add(bean);
						}
					}
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_classify);
		ViewUtils.inject(this);
		initViews();
	}
}
