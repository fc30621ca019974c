package com.telleria.fragment;

import com.telleria.adapter.CommonAdapter;
import com.telleria.adapter.RowAdapter;
import com.telleria.adapter.ViewHolder;
import com.telleria.bean.ClassityBean;
import com.telleria.bean.channel.Channeled;
import com.telleria.bean.channel.UnderWrittingBean;
import com.telleria.common.AppConfig;

/**
 * 承销产品 of one category; a null category lists all goods.
 */
public class CategoryFragment extends ChanneledListFragment<UnderWrittingBean> {

	private final ClassityBean category;

	public CategoryFragment(ClassityBean category) {
		this.category = category;
	}

	@Override
	String event() {
		// One event a category: a reply that comes after its tab was left reaches no other tab.
		return Channeled.channeledClassListEvent + (category == null ? "" : category.path);
	}

	@Override
	void request(int page) {
		Channeled.getInstance().getChanneledClassList(page, category == null ? null : category.path, event());
	}

	@Override
	CommonAdapter<UnderWrittingBean> createAdapter() {
		return new RowAdapter<UnderWrittingBean>(context, items) {
			@Override
			public void convert(ViewHolder holder, UnderWrittingBean item, int position) {
				bindRow(holder, AppConfig.getImageUrl() + item.getImage(), item.getName(), "销量:" + item.getSale_volume(),
						"利润:" + item.getProfit());
			}
		};
	}
}
