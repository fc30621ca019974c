/*
 * Supplies the purchase-cart list, either from a caller-given list of goods or, when none is
 * given, from the Warehouse singleton. Mode 1 builds preview rows: each goods item with its sku
 * rows, the per-address order rows under each sku, dividers and an optional experience entry. Mode
 * 2 builds edit rows whose check boxes read and write the shared selects list, one Boolean per
 * row. The listener classes in this package hold the adapter and call back into its
 * package-private activity field and methods to navigate, delete or reset. Every getView call
 * inflates its row afresh.
 */
package com.telleria.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.telleria.activity.store.SelectAddressActivity;
import com.telleria.activity.store.StoreDepotActivity;
import com.telleria.activity.store.TryBuyActivity;
import com.telleria.bean.AddressManager;
import com.telleria.bean.DepotBean;
import com.telleria.bean.NormsNewBean;
import com.telleria.bean.Order;
import com.telleria.bean.ReceiveAddress;
import com.telleria.bean.SkuBean;
import com.telleria.bean.SkuBean.SkuBuyItemCount;
import com.telleria.bean.User;
import com.telleria.bean.Warehouse;
import com.telleria.common.DepotSelectListener;
import com.telleria.util.BitmapManager;
import com.telleria.util.StringUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 进货车数据适配器
 * 
 */
public class DepotAdapter extends BaseAdapter {

	/**
	 * Package-private so the listener classes can start screens, show toasts and read strings
	 * through it. The second constructor accepts any Activity, not only a StoreDepotActivity.
	 */
	Activity activity;

	/** The goods shown when given to the constructor; otherwise the Warehouse goods. */
	private List<DepotBean> depots;

	/**
	 * Any value other than 1 or 2 makes getView return the passed convertView unbound.
	 */
	private int mode;// 状态模式 1 预览模式 2 编辑模式

	/**
	 * 编辑模式下多选框对应数据项是否选择的列表
	 */
	List<Boolean> selects = new ArrayList<Boolean>();

	/**
	 * 进货车数据适配器构造器
	 * @param activity 进货车活动实例
	 * @param mode 进货车显示模式
	 */
	public DepotAdapter(StoreDepotActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
		// Only edit mode fills selects here, once, using the Warehouse count at construction time.
		// getCount pads selects only for a caller-given list.
		if (mode == 2) {
			// 初始化选择列表为未选项
			for (int i = 0; i < Warehouse.newInstance().getDepotBeanCount(); i++) {
				selects.add(i, false);
			}
		}
	}

	/** Told of every selection change of the rows given to the constructor. */
	DepotSelectListener listener;

	/**
	 * Edit-mode rows with check boxes over the given list, which the caller fills later. The
	 * listener hears each change of the check boxes.
	 */
	public DepotAdapter(Activity activity, List<DepotBean> depots, DepotSelectListener listener) {
		this.activity = activity;
		this.depots = depots;
		// Always edit mode. selects starts empty and grows in getCount as the caller fills the
		// list.
		this.mode = 2;
		this.listener = listener;
	}

	private List<DepotBean> beans() {
		// Every row lookup goes through here, so both data sources are indexed the same way.
		return depots != null ? depots : Warehouse.newInstance().getAllDepotBeans();
	}

	@Override
	public int getCount() {
		if (depots == null) {
			return Warehouse.newInstance().getDepotBeanCount();
		}
		// Pads selects with unchecked entries so bindEditItem and DepotCheckListener can index
		// every row. Entries past the list size are kept: if the list shrinks from 5 to 3, selects
		// still holds 5, and isAllSelect reads all of them.
		while (selects.size() < depots.size()) {
			selects.add(false);
		}
		return depots.size();
	}

	@Override
	public Object getItem(int position) {
		return beans().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获得所有货品的选择项
	 * @return
	 */
	public List<Boolean> getSelects() {
		// Returns the live field, so changes the caller makes show up in the check boxes on the
		// next bind.
		return selects;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(activity);
		// A fresh inflate each time means child views and listeners added by the bind methods
		// never carry over from a recycled row.
		if (1 == mode) {
			convertView = inflater.inflate(R.layout.item_depot_list, null);
			bindDepotItem(position, convertView);
		} else if (2 == mode) {
			convertView = inflater.inflate(R.layout.item_depot_edit_list, null);
			bindEditItem(position, convertView);
		}
		return convertView;
	}

	/**
	 * 绑定默认模式item项
	 * @param position
	 * @param convertView
	 */
	private void bindDepotItem(final int position, View convertView) {

		final DepotBean bean = beans().get(position);
		ImageView iv_goods = ViewFinder.get(convertView, R.id.goods_img);
		TextView tv_goods_name = ViewFinder.get(convertView, R.id.goods_name);
		TextView tv_goods_price = ViewFinder.get(convertView, R.id.goods_price);
		final View addressGravity = ViewFinder.get(convertView, R.id.view_top_pop_gravity);
		LinearLayout ll_sku_container = ViewFinder.get(convertView, R.id.goods_sku_list);
		RelativeLayout goodsItem = ViewFinder.get(convertView, R.id.goods_item);
		
		// Normal goods open their detail screen; other goods only show a warning toast. Both kinds
		// get the long-press delete handling.
		if(bean.isNormal()){
			goodsItem.setOnClickListener(new OpenDetailListener(this, bean));
		}else{
			goodsItem.setOnClickListener(new ForbiddenClickListener(this));
		}
		goodsItem.setOnLongClickListener(new DepotLongClickListener(this, bean, position, addressGravity));

		BitmapUtils bitmapUtils = BitmapManager.getBitmapUtils(activity);
		bitmapUtils.display(iv_goods, bean.goods_image_path);
		tv_goods_name.setText(bean.goods_name);
		if (bean.isNormal() == false) {
			tv_goods_price.setBackgroundResource(R.drawable.shape_depot_error_goods_bg);
			tv_goods_price.setTextColor(activity.getResources().getColor(R.color.white));
			tv_goods_price.setText(bean.getMsg());
		} else {
			tv_goods_price.setBackgroundColor(activity.getResources().getColor(R.color.white));
			tv_goods_price.setTextColor(activity.getResources().getColor(R.color.price_color));
			tv_goods_price.setText(String.format(activity.getString(R.string.depot_price), bean.getPriceMin()));
		}

		int skuCount = bean.getSkuCount();
		// With zero skus the whole container is hidden, so no experience entry is added even for
		// experience goods.
		if (skuCount == 0) {
			ll_sku_container.setVisibility(View.GONE);
		} else {
			ll_sku_container.setVisibility(View.VISIBLE);
			ll_sku_container.removeAllViews();
			LayoutInflater from = LayoutInflater.from(activity);
			for (int i = 0; i < bean.skuList.size(); i++) {
				final SkuBean skubean = bean.skuList.get(i);
				View item_sku_view = from.inflate(R.layout.sku_item, null);
				TextView tv_sku_name = (TextView) item_sku_view.findViewById(R.id.sku_name);
				ImageView iv_more = (ImageView) item_sku_view.findViewById(R.id.more_btn);
				TextView tv_status = (TextView) item_sku_view.findViewById(R.id.sku_status);
				int totlSkuBuyCounts = skubean.getTotlSkuBuyCounts();
				// The last sku's separator line is hidden only when that sku has no buy counts and
				// so no address rows follow it.
				if (i == bean.skuList.size() - 1 && totlSkuBuyCounts == 0) {
					View line = item_sku_view.findViewById(R.id.line_sku_item);
					line.setVisibility(View.GONE);
				}

				tv_sku_name.setText(skubean.name);

				ll_sku_container.addView(item_sku_view, new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));

				// Address rows go right after their sku row and before the divider. For two skus
				// the order is: sku 0, its address rows, divider, sku 1, its address rows, then
				// the experience entry if there is one.
				addOrderAddressItems(ll_sku_container, skubean);
				if (i != bean.skuList.size() - 1) {
					addDivider(ll_sku_container);
				}

				// Out-of-stock skus get no click listener and hide the more arrow, so they cannot
				// open address selection.
				if (skubean.stock <= 0) {
					tv_status.setText(activity.getResources().getString(R.string.dispatch_no_stock));
					iv_more.setVisibility(View.INVISIBLE);
				} else {
					// With no buy counts yet, the status prompts for an address; otherwise it
					// stays blank, and the address rows below carry the detail.
					if (totlSkuBuyCounts == 0) {
						tv_status.setText(activity.getResources().getString(R.string.dispatch_address));
					} else {
						tv_status.setText("");
					}
					if(bean.isNormal()){
						item_sku_view.setOnClickListener(new SkuClickListener(this, position, i));
					}else{
						item_sku_view.setOnClickListener(new MsgClickListener(this, bean));
					}
				}
			}
			
			if(bean.isExperience()){
				View experienceView = from.inflate(R.layout.depot_isexperience_item, null);
				ll_sku_container.addView(experienceView);
				experienceView.setOnClickListener(new ExperienceClickListener(this,bean));
			}
		}
	}

	/**
	 * 绑定编辑模式item项
	 * @param position
	 * @param convertView
	 */
	private void bindEditItem(final int position, View convertView) {
		final DepotBean bean = beans().get(position);
		CheckBox cb = ViewFinder.get(convertView, R.id.checkbox);
		ImageView iv_goods = ViewFinder.get(convertView, R.id.goods_img);
		TextView iv_goods_name = ViewFinder.get(convertView, R.id.goods_name);
		TextView tv_goods_price = ViewFinder.get(convertView, R.id.goods_price);
		BitmapUtils bitmapUtils = BitmapManager.getBitmapUtils(activity);
		bitmapUtils.display(iv_goods, bean.goods_image_path);
		iv_goods_name.setText(bean.goods_name);
		// The checked state is set before the listener is attached, so restoring it neither writes
		// back into selects nor notifies the listener. selects must hold an entry for this
		// position.
		cb.setChecked(selects.get(position));
		cb.setOnCheckedChangeListener(new DepotCheckListener(this, position));

		// Sums only positive per-sku counts, e.g. counts 3, 0 and 2 give 5. A non-zero sum
		// replaces the price with the waiting text.
		int allSkuBuyCount = 0;
		for (int i = 0; i < bean.skuList.size(); i++) {
			SkuBean skubean = bean.skuList.get(i);
			int totlSkuBuyCounts = skubean.getSkuBuyItemCounts();
			if (totlSkuBuyCounts > 0) {
				allSkuBuyCount += totlSkuBuyCounts;
			}
		}

		if (allSkuBuyCount != 0) {
			tv_goods_price.setBackgroundColor(activity.getResources().getColor(R.color.white));
			tv_goods_price.setTextColor(activity.getResources().getColor(R.color.param_text_color));
			tv_goods_price.setText(String.format(activity.getString(R.string.depot_wait), allSkuBuyCount));

		} else {
			if (bean.isNormal()) {
				tv_goods_price.setBackgroundColor(activity.getResources().getColor(R.color.white));
				tv_goods_price.setTextColor(activity.getResources().getColor(R.color.price_color));
				tv_goods_price.setText(String.format(activity.getString(R.string.depot_price), bean.getPriceMin()));
			} else {
				tv_goods_price.setBackgroundResource(R.drawable.shape_depot_error_goods_bg);
				tv_goods_price.setTextColor(activity.getResources().getColor(R.color.white));
				tv_goods_price.setText("" + bean.getMsg());
			}
		}
	}

	/**
	 * 跳转到选择地址界面
	 * @param positionGoods 货品索引
	 * @param posotionSku sku索引
	 */
	void startSelectAddress(int positionGoods, int posotionSku) {
		// Passes the goods and sku positions as extras. The result comes back to the activity's
		// onActivityResult with request code 10.
		Intent intent = new Intent(activity, SelectAddressActivity.class);
		intent.putExtra("depot_bean_index", positionGoods);
		intent.putExtra("sku_bean_index", posotionSku);
		activity.startActivityForResult(intent, 10);
	}

	/**
	 * 添加地址数据项
	 * @param ll_sku_container sku列表容器
	 * @param skubean sku实例
	 */
	private void addOrderAddressItems(LinearLayout ll_sku_container, SkuBean skubean) {
		for (int i = 0; i < skubean.skuBuyItemCounts.size(); i++) {
			SkuBuyItemCount skuBuyItemCount = skubean.skuBuyItemCounts.get(i);
			Order order = Warehouse.newInstance().getByOrder(skuBuyItemCount.id);
			// The order and the address are both looked up by the same buy-item id.
			ReceiveAddress address = AddressManager.newInstance().getAddressById(skuBuyItemCount.id);
			double postage = 0;
			// An empty postage counts as 0; a non-numeric one makes Double.valueOf throw
			// NumberFormatException.
			if (StringUtils.isNoEmpty(address.postage)) {
				postage = Double.valueOf(address.postage);
			}
			// The total is count times the unit price for that count, plus postage. For example,
			// count 3 at 12.5 with postage 8 gives 37.5 + 8 = 45.5.
			double actual_price = skuBuyItemCount.count * skubean.calcActualPrice(skuBuyItemCount.count);
			double total_money = actual_price + postage;// 总价
			View view_order = LayoutInflater.from(activity).inflate(R.layout.order_pay_good_address_item, null);
			TextView consignee = (TextView) view_order.findViewById(R.id.consignee);
			TextView number = (TextView) view_order.findViewById(R.id.number);
			TextView total_moneys = (TextView) view_order.findViewById(R.id.total_money);
			View line = view_order.findViewById(R.id.addressLine);
			if (i == skubean.skuBuyItemCounts.size() - 1) {
				line.setVisibility(View.GONE);
			}
			consignee.setText(order.getContactName());
			number.setText("×" + skuBuyItemCount.count);
			total_moneys.setText(String.format(activity.getString(R.string.money_text), total_money));
			ll_sku_container.addView(view_order);
		}
	}

	public boolean isAllSelect() {
		// An empty selects list counts as all selected, e.g. in preview mode or before getCount
		// has padded it.
		for (int i = 0; i < selects.size(); i++) {
			if (selects.get(i) == false) {
				return false;
			}
		}
		return true;
	}

	public void setSelectAll(boolean b) {
		for (int i = 0; i < selects.size(); i++) {
			selects.set(i, b);
		}
		// The listener receives the live list, then the rows redraw to show the new check states.
		if (listener != null) listener.onSelectChanged(selects);
		notifyDataSetChanged();
	}

	public void setAllSelect(boolean b) {
		setSelectAll(b);
	}

	void confirmDelete(String message, final List<Integer> goods_ids) {
		// Deletion happens only through DeleteConfirmListener; the other button gets no listener.
		DialogUtils.showDialog(activity, message, activity.getString(R.string.ok_dialog),
				activity.getString(R.string.cancel_btn_ok), new DeleteConfirmListener(this, goods_ids), null);
	}
	
	void startTryBuy(DepotBean depotBean){
		
		// When the experience has expired, the warning is shown and no screen opens.
		if(User.newItence().isExperienceExpired()){
			User.newItence().showWeiFenWarning(activity);
			return ;
		}
		Intent intent = new Intent(activity, TryBuyActivity.class);
		// String concatenation turns the id, name and image path into text; a null name or path
		// becomes the text null.
		intent.putExtra("goods_id", ""+depotBean.goods_id);
		intent.putExtra("goods_name", ""+depotBean.goods_name);
		intent.putExtra("goods_img", ""+depotBean.goods_image_path);
		ArrayList<NormsNewBean> beans = new ArrayList<NormsNewBean>();
		// Each sku becomes a NormsNewBean holding its id, name and sale price as strings, and all
		// of them are sent together under skus.
		for(SkuBean bean : depotBean.skuList){
			NormsNewBean newBean = new NormsNewBean(""+bean.id, ""+bean.name, ""+bean.getSalePrice());
			beans.add(newBean);
		}
		intent.putExtra("skus", beans);
		
		activity.startActivity(intent);
	}
	
	private void addDivider(LinearLayout ll_sku_container) {
		// A white strip one pixel high holds a line inset 20dp on each side, so the divider does
		// not reach the row edges.
		LinearLayout linearLayout = new LinearLayout(activity);
		View view = new View(activity);
		linearLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.rightMargin = ValueUtils.dp2px(activity, 20);
		params.leftMargin = ValueUtils.dp2px(activity, 20);
		linearLayout.addView(view, params);
		view.setBackgroundColor(activity.getResources().getColor(R.color.line_channle));
		ll_sku_container.addView(linearLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
	}
	
	final void showDeletePopup(final int position,final View addressGravity, final DepotBean bean, final List<Integer> goods_ids) {
		final PopupWindow popupWindow = new PopupWindow(activity);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ValueUtils.dp2px(activity, 110));
		// An empty background drawable together with outside touch lets a tap outside the popup
		// dismiss it on older platform versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true); // 设置外部可以触摸
		popupWindow.setFocusable(true); // 设置可以焦点

		View popupView = LayoutInflater.from(activity).inflate(R.layout.depot_pop_del_layout, null);
		LinearLayout resetBtn = (LinearLayout) popupView.findViewById(R.id.reset_btn);
		LinearLayout btn_del = (LinearLayout) popupView.findViewById(R.id.del_btn);
		// The reset button shows only when Warehouse.isConfigAddress is true for this position.
		if (Warehouse.newInstance().isConfigAddress(position)) {
			resetBtn.setVisibility(View.VISIBLE);
		} else {
			resetBtn.setVisibility(View.GONE);
		}
		btn_del.setOnClickListener(new DeleteClickListener(this,goods_ids,popupWindow));
		
		resetBtn.setOnClickListener(new ResetClickListener(this, position, popupWindow));

		popupWindow.setContentView(popupView);
		// The gravity overload of showAsDropDown exists from API 19; older versions fall back to
		// the default left alignment below the anchor.
		if(Build.VERSION.SDK_INT >= 19){
			popupWindow.showAsDropDown(addressGravity, 0, 0, Gravity.TOP | Gravity.LEFT);
		}else{
			popupWindow.showAsDropDown(addressGravity, 0, 0);
		}
		
	}
	
	public void resetGoods(int position){
		// Removes the target orders of the goods at this position from the Warehouse, then redraws
		// so its address rows disappear.
		Warehouse.newInstance().deleteDepotBeanTargetOrders(position);
		notifyDataSetChanged();
	}
}
