/*
 * Shows one order's logistics: a header with carrier, tracking number, state and phone, above a
 * timeline of trace entries. onCreate injects the views and registers resultCallback with the
 * shared LogisticsObserver under get_logistics. It then binds TraceAdapter to the traces list and
 * calls loadLogistics with the order_id extra. LogisticsResultListener either passes the Logistics
 * to showLogistics or shows the retry layout. showLogistics fills the header, appends the server
 * traces newest-first and then, through fillTraceList, the local payment and stocking entries.
 * onDestroy unregisters the callback.
 */
package com.telleria.activity.logistics;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.activity.logistics.adapter.TraceAdapter;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.Logistics;
import com.telleria.bean.LogisticsObserver;
import com.telleria.bean.Trace;
import com.telleria.common.AppConfig;
import com.telleria.util.BitmapManager;
import com.telleria.util.DateUtils;
import com.telleria.util.StringUtils;
import com.telleria.widget.CircleImageView;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

/** 
 * 物流详情
 */
public class LogisticsActivity extends BaseActivity {

	@ViewInject(R.id.logistics_view)
	private View logisticsView;

	@ViewInject(R.id.logistics_title)
	private TitleBar titleBar;
	
	@ViewInject(R.id.logistics_icon)
	private CircleImageView logisticsIcon;//物流图标
	
	@ViewInject(R.id.logistics_send_user)
	private TextView stateText;//派送员信息或物流状态
	
	@ViewInject(R.id.logistics_send_name)
	private TextView companyNameText;//物流公司
	
	@ViewInject(R.id.logistics_send_code)
	private TextView logisticCodeText;//物流单号
	
	@ViewInject(R.id.logistics_send_phone)
	private TextView companyPhoneText;//物流公司电话

	@ViewInject(R.id.logistics_label)
	private TextView labelText;//物流状态标签
	
	@ViewInject(R.id.logistics_list)
	private ListView traceList;//物流日志
	
	@ViewInject(R.id.logistics_send_user_hint)
	private TextView sendUserHint;
	
	@ViewInject(R.id.logistics_send_phone_hint)
	private TextView sendPhoneHint;
	
	@ViewInject(R.id.loading_fail_layout)
	FrameLayout loadingFailLayout; //加载失败的界面
	
	private LogisticsObserver observer;
	private TraceAdapter adapter;//物流日志适配器
	/**
	 * Shared with TraceAdapter, which keeps this same list, so entries appended here show up after
	 * notifyDataSetChanged.
	 */
	private List<Trace> traces = new ArrayList<Trace>();
	
	/**
	 * The same instance is passed to addObserver in onCreate and to removeObserver in onDestroy.
	 */
	private IRunnableWithParams resultCallback = new LogisticsResultListener(this);

	/**
	 * Package-private so RetryClickListener can reload with the same order id.
	 */
	String orderId;
	
	/**
	 * 追加本地的备货、付款记录；物流查询失败时用订单信息填充头部。
	 * @param logistics
	 */
	private void fillTraceList(Logistics logistics) {
		// When the carrier lookup failed, the header falls back to the app logo, the orderNo and
		// state intent extras and AppConfig.servicePhone, and the status label is hidden.
		if(logistics.success == false) {
			labelText.setVisibility(View.GONE);

			logisticsIcon.setImageResource(R.drawable.wjy_logo);
			companyNameText.setText(getString(R.string.logistics_order_number));
			sendUserHint.setText(getResources().getString(R.string.logistics_state));
			sendPhoneHint.setText(getResources().getString(R.string.official_phone));
			
			companyPhoneText.setText(AppConfig.servicePhone);
			logisticCodeText.setText(getIntent().getStringExtra("orderNo"));
			stateText.setText(getIntent().getStringExtra("state"));			
		}
		// This local list shadows the field; its entries are appended to this.traces at the end,
		// below any server traces already added.
		List<Trace> traces = new ArrayList<Trace>();
		Trace trace = new Trace();
		String payTimeText = "";
		// pay_time is in seconds, so it is multiplied by 1000 before formatting, e.g. "1500000000"
		// becomes 1500000000000 ms; an empty pay_time leaves the payment entry with an empty time.
		if(StringUtils.isNoEmpty(logistics.pay_time)) {
			//付款时间
			payTimeText = DateUtils.formatLongToDataString(Long.valueOf(logistics.pay_time) * 1000, "yyyy-MM-dd HH:mm:ss");
		}
		// With a stocking time, two entries are added, stocking first and payment second, so
		// payment ends up as the last row; without one, only the payment entry is added.
		if(StringUtils.isNoEmpty(logistics.stocking_time)) {
			trace.AcceptStation = getString(R.string.order_logistics_state_lable);
			//备货中时间
			trace.AcceptTime = DateUtils.formatLongToDataString(Long.valueOf(logistics.stocking_time) * 1000, "yyyy-MM-dd HH:mm:ss");
			traces.add(trace);
			//支付成功时间
			Trace paySuccess = new Trace();
			paySuccess.AcceptStation = getString(R.string.order_logistics_create_lable);
			paySuccess.AcceptTime = payTimeText;
			traces.add(paySuccess);
		} else {
			trace.AcceptStation = getString(R.string.order_logistics_create_lable);
			//支付成功时间
			trace.AcceptTime = payTimeText;
			traces.add(trace);
		}
		this.traces.addAll(traces);
	}
	
	/**
	 * 加载物流信息
	 */
	void loadLogistics(String orderId) {
		// LogisticsResultListener dismisses this dialog for any result code.
		showLoadingDialog();
		observer.getLogisticsResult(orderId);
	}
	
	/**
	 * 显示物流信息
	 * @param logistics 物流信息
	 */
	final void showLogistics(Logistics logistics) {
		// A null result shows nothing, and logisticsView stays hidden as set in onCreate.
		if(logistics != null) {
			logisticsView.setVisibility(View.VISIBLE);
			if(logistics.success) {
				BitmapManager.getTeamHeadBitmapUtils(this).display(this.logisticsIcon, logistics.company_logo);
				// Appends a colon to the company name, e.g. a name X is shown as X:.
				companyNameText.setText(String.format("%s:", logistics.company_name));
				logisticCodeText.setText(logistics.logistic_code);
				// state must be a numeric string, since Integer.valueOf throws
				// NumberFormatException otherwise; only 2, 3 and 4 change the header, and any
				// other value leaves the layout's defaults.
				if(StringUtils.isNoEmpty(logistics.state)) {
					switch(Integer.valueOf(logistics.state)) {
						case 2:
							sendUserHint.setText(getResources().getString(R.string.logistics_state));
							stateText.setText("运输中");
							stateText.setTextColor(getResources().getColor(R.color.green_cls));
							sendPhoneHint.setText(getResources().getString(R.string.official_phone));
							companyPhoneText.setText(logistics.company_tel);
							labelText.setText("运输中"); 
							break;
						case 3:
							sendUserHint.setText(getResources().getString(R.string.logistics_state));
							stateText.setText("已签收");
							stateText.setTextColor(getResources().getColor(R.color.green_cls));
							sendPhoneHint.setText(getResources().getString(R.string.official_phone));
							companyPhoneText.setText(logistics.company_tel);
							labelText.setText("已签收");
							break;
						// Case 4 switches the hints to the courier strings and uses a different
						// text color, but the phone text is still company_tel.
						case 4:
							sendUserHint.setText(getResources().getString(R.string.send_user));
							stateText.setText("还有谁");
							stateText.setTextColor(getResources().getColor(R.color.regis_account_exist));
							sendPhoneHint.setText(getResources().getString(R.string.user_phone));
							companyPhoneText.setText(logistics.company_tel);
							labelText.setText("派送中"); 
							break;
						default:
							break;
					}
				}
			}
			List<Trace> dataList = logistics.traces;
			// Server traces are copied in reverse, so [a, b, c] is added as c, b, a; the last
			// server entry lands at position 0, which TraceAdapter styles as the current step.
			if(dataList != null && dataList.size() > 0) {
				for(int i = dataList.size() - 1; i >= 0; i--) {
					((List<Trace>)traces).add(dataList.get(i));
				}
			}
			// Runs after the server traces so the local payment and stocking entries sit at the
			// bottom of the timeline; it also runs when success is false.
			fillTraceList(logistics);
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logistics);
		// Fills the @ViewInject fields; every view call below depends on it.
		ViewUtils.inject(this);
		
		// Hidden until showLogistics receives a non-null result.
		logisticsView.setVisibility(View.GONE);
		titleBar.setLeftBtnIcon(R.drawable.title_back);
		titleBar.setTitleText(getString(R.string.look_logistics));
		titleBar.setTitleTextColor(Color.BLACK);
		titleBar.setLeftOnClickListener(new CloseClickListener(this));

		companyPhoneText.setOnClickListener(new PhoneClickListener(this));
		
		//注册物流结果通知
		observer = LogisticsObserver.getInstance();
		// Registered before loadLogistics starts the request, so resultCallback is in place when
		// the result is delivered.
		observer.addObserver("get_logistics", LogisticsActivity.this, resultCallback);
		//初始化物流日志列表
		orderId = getIntent().getStringExtra("order_id");
		// The adapter is given the traces field itself, which showLogistics later appends to.
		adapter = new TraceAdapter(this, traces);
		traceList.setAdapter(adapter);
		//加载物流
		loadLogistics(orderId);
	}
	
	@Override
	protected void onDestroy() {
		// Removes the callback registered in onCreate, using the same key, activity and callback
		// instance.
		super.onDestroy();
		//注销物流结果通知
		observer.removeObserver("get_logistics", this, resultCallback);
	}	
}
