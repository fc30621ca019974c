/*
 * Full-screen popup that picks a province, city and district in three steps, shown as three list
 * pages in a pager the user cannot swipe, with a tab strip of the chosen names. The list pages
 * report taps through AddressSelectListener. A province moves the popup to page 1 and a city to
 * page 2. A district passes the three codes to the callback and dismisses the popup. setAddress
 * must be called before showing, since it builds every view. The province, city and district
 * fields hold the current choice and are also read by TabClickListener.
 */
package com.telleria.activity.store.address;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.telleria.activity.store.AddressPickCallback;
import com.telleria.bean.AddressManager;
import com.telleria.bean.AddressManager.City;
import com.telleria.bean.AddressManager.District;
import com.telleria.bean.AddressManager.Province;
import com.telleria.util.StringUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.NoScrollViewPager;
import com.telleria.widget.PagerSlidingTabStrip;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

public class AddressPopupWindow extends PopupWindow implements AddressSelectListener {

	/**
	 * Current choice. A new province clears city and district, and a new city clears district.
	 */
	Province province;
	City city;
	District district;
	private View contentView;
	PagerSlidingTabStrip tabStrip;
	NoScrollViewPager viewPager;
	private Context context;
	private ProvinceListView provinceView;
	private CityListView cityView;
	private DistrictListView districtView;
	private FrameLayout bgLayout;
	/**
	 * Label for the tab of the level still to be chosen; TabClickListener ignores taps on a tab
	 * showing it.
	 */
	String defaultText;
	private final AddressPickCallback callback;

	public AddressPopupWindow(Context context, AddressPickCallback callback) {
		super(context);
		this.context = context;
		this.callback = callback;
	}

	private void setupView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.select_address_pop_layout, null);
		ImageView ivClose = (ImageView) contentView.findViewById(R.id.ivClose);
		viewPager = (NoScrollViewPager) contentView.findViewById(R.id.viewPager);
		tabStrip = (PagerSlidingTabStrip) contentView.findViewById(R.id.pagerTab);
		bgLayout = (FrameLayout) contentView.findViewById(R.id.popBg);
		defaultText = context.getString(R.string.select);

		tabStrip.setTextSize(ValueUtils.sp2px(context, 14.0F));
		// Colors are ARGB ints with full alpha.
		tabStrip.setSelectedColor(0xFFFF5D90);
		tabStrip.setTextColor(0xFF222222);

		List<View> list = new ArrayList<View>();
		provinceView = new ProvinceListView(context, this);
		cityView = new CityListView(context, this);
		districtView = new DistrictListView(context, this);
		list.add(provinceView.getListview());
		list.add(cityView.getListview());
		list.add(districtView.getListview());
		viewPager.setAdapter(new AddressListAdapter(list));

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		// A background is set together with setOutsideTouchable so that touches outside the
		// content reach the popup.
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		setContentView(contentView);

		// With a complete preset, all three lists are seeded with their selected codes and the
		// district page opens; otherwise only the province page opens, with a single placeholder
		// tab.
		if (province != null && city != null && district != null) {
			String[] tabs = new String[] { province.getName(), city.getName(), district.getName() };
			provinceView.setCode(province.getCode());
			cityView.setCode(province.getCode(), city.getCode());
			districtView.setCode(province.getCode(), city.getCode(), district.getCode());
			viewPager.setCurrentItem(2);
			tabStrip.setTabsText(tabs);
			tabStrip.setCurrentPosition(2);
		} else {
			String[] tabs = new String[] { defaultText };
			viewPager.setCurrentItem(0);
			tabStrip.setTabsText(tabs);
			tabStrip.setCurrentPosition(0);
		}
		ivClose.setOnClickListener(new CloseClickListener(this));
		bgLayout.setOnClickListener(new MaskClickListener(this));
		tabStrip.setTabOnClickListener(new TabClickListener(this));
	}

	public void selectCity(City cityInstance) {
		String[] tabs = new String[] { province.getName(), cityInstance.getName(), defaultText };
		tabStrip.setTabsText(tabs);
		tabStrip.setCurrentPosition(2);
		viewPager.setCurrentItem(2);
		// Compared by reference: tapping the same City instance keeps the district, and any other
		// instance clears it.
		if (cityInstance != city) {
			district = null;
		}
		city = cityInstance;
		// A null district code leaves the earlier highlight only if the province and city codes
		// match the district list's last call.
		districtView.setCode(province.getCode(), cityInstance.getCode(), null);
	}

	public void selectDistrict(District districtInstance) {
		String[] tabs = new String[] { province.getName(), city.getName(), districtInstance.getName() };
		tabStrip.setTabsText(tabs);
		district = districtInstance;
		// The callback receives codes, not names, before the popup closes.
		callback.finish(province.getCode(), city.getCode(), districtInstance.getCode());
		dismiss();
	}

	public void selectProvince(Province provinceInstance) {
		String[] tabs = new String[] { provinceInstance.getName(), defaultText };
		tabStrip.setTabsText(tabs);
		tabStrip.setCurrentPosition(1);
		viewPager.setCurrentItem(1);
		// Same reference rule as selectCity, one level up.
		if (provinceInstance != province) {
			city = null;
			district = null;
		}
		province = provinceInstance;
		cityView.setCode(province.getCode(), null);
	}
	
	public void setAddress(String provinceCode,String cityCode,String districtCode){
		// The preset is looked up only when all three codes are non-empty, and each lookup result
		// feeds the next one directly.
		if(StringUtils.isNoEmpty(provinceCode)&&StringUtils.isNoEmpty(cityCode)&&StringUtils.isNoEmpty(districtCode)){
			province = AddressManager.newInstance().findProvinceByCode(provinceCode);
			city  = province.findCityByCode(cityCode);
			district = city.findDistrictByCode(districtCode);
		}
		// Each call builds a new content view and new list pages.
		setupView();
	}
}
