/*
 * Shows the attribute fields of one ticket, whose id comes from the "ticket_id" intent extra.
 * onCreate loads the layout and calls initWidget, which finds the back image, list, title and top
 * bar in nested order and sends the single request only when all of them were found.
 * setViewInitialData then applies the optional title config. A successful response is parsed as a
 * JSON array of id/name/value objects, each added as a UserField to the list the adapter displays.
 * A failed request leaves the list empty.
 */
package com.valvavia.cyvelix;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zaldarix.config.CYVELIXActivityUIConfig;
import com.zaldarix.config.OrderAttributeActivityUIConfig;
import com.cyvelix.adapter.UserFieldAdapter;
import com.cyvelix.internet.HttpRequest;
import com.cyvelix.internet.HttpRequestCallBack;
import com.cyvelix.model.UserField;
import com.cyvelix.model.service.KFSDKEntityBuilder;
import com.cyvelix.utils.ResourceIDFinder;
import com.cyvelix.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class OrderAttributeActivity extends Activity implements OnClickListener{
	private Activity activity;
	private ImageView backImg;
	private static final String LAYOUT_NAME="activity_order_attribute";
	private HttpRequest httpRequest;
	private ListView listview;
	/**
	 * Null when the starting intent has no "ticket_id" extra, and passed as it is to the request.
	 */
	private String ticket_id;
    private RelativeLayout topLayout;
    private TextView tvTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		ResourceIDFinder.init(activity);
		int layout_id = ResourceIDFinder.getResLayoutID("activity_order_attribute");
		if(layout_id > 0){
            setContentView(layout_id);
            ticket_id = getIntent().getStringExtra("ticket_id");
            httpRequest = HttpRequest.getInstance();
            initWidget();
            setViewInitialData();
        }else{
			Utils.showMessageToast(activity, "名为：" + LAYOUT_NAME + "的布局文件不存在!\n亲检查您的代码");
		}
	}
	/**
	 * Applies the optional title config. Empty configured text keeps the layout text, and a hidden
	 * title stays INVISIBLE, so it keeps its space. Any exception is printed and the remaining
	 * settings are skipped.
	 */
	private void setViewInitialData() {
	    try {
            OrderAttributeActivityUIConfig orderAttributeActivityUIConfig = CYVELIXActivityUIConfig.getOrderAttributeActivityUIConfig();
            if (orderAttributeActivityUIConfig!=null){
                if (orderAttributeActivityUIConfig.isTvTitleVisible()){
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setTextSize(orderAttributeActivityUIConfig.getTvTitleTextSize());
                    tvTitle.setTextColor(orderAttributeActivityUIConfig.getTvTitleTextColor());
                    if (!TextUtils.isEmpty(orderAttributeActivityUIConfig.getTvTitleContent())){
                        tvTitle.setText(orderAttributeActivityUIConfig.getTvTitleContent());
                    }
                }else {
                    tvTitle.setVisibility(View.INVISIBLE);
                }
                topLayout.setBackgroundColor(orderAttributeActivityUIConfig.getTitleBarBackground());
            }
        }catch (Exception e){
	        e.printStackTrace();
        }
    }

    List<UserField> list;
    UserFieldAdapter adapter;
    private RequestQueue mRequestQueue;
	/**
	 * A zero id shows a toast and skips every later lookup and the request, because the checks are
	 * nested.
	 */
	private void initWidget() {
		int backImg_id = ResourceIDFinder.getResIdID("activity_order_attr_return_img");
		if(backImg_id == 0){
			Utils.showIDToast(activity, LAYOUT_NAME, "backImg", "ImageView");
		}else{
			backImg = (ImageView) findViewById(backImg_id);
			if(backImg != null){
			    backImg.setOnClickListener(this);
			}
			int listview_id = ResourceIDFinder.getResIdID("activity_order_attr_list_view");
			if(listview_id == 0){
				Utils.showIDToast(activity, LAYOUT_NAME, "activity_order_attr_list_view", "ListView");
			}else{
				listview = (ListView) findViewById(listview_id);
				list = new ArrayList<UserField>();
				// The adapter shares list, so the response handler only appends to it and then
				// notifies the adapter.
				adapter = new UserFieldAdapter(list, activity);
				listview.setAdapter(adapter);
			    int title_id = ResourceIDFinder.getResIdID("activity_order_attr_title");
			    if (title_id == 0){
                    Utils.showIDToast(activity, LAYOUT_NAME, "activity_order_attr_title", "TextView");
                }else {
			        tvTitle = (TextView) findViewById(title_id);
                    int topLayout_id = ResourceIDFinder.getResIdID("activity_order_attr_top_layout");
			        if (topLayout_id == 0){
                        Utils.showIDToast(activity,LAYOUT_NAME,"activity_order_attr_top_layout","RelativeLayout");
                    }else {
			            topLayout = (RelativeLayout) findViewById(topLayout_id);
                        sendRequest();
                    }
                }
			}
		}
	}
	/**
	 * The queue is kept in a field and stopped when the activity is destroyed.
	 */
	private void sendRequest() {
		// initWidget is the only caller, so one queue is created per activity and onDestroy stops
		// it.
		mRequestQueue = Volley.newRequestQueue(activity);
		httpRequest.sendGetTicketAttributeRequest(activity,ticket_id,mRequestQueue,new HttpRequestCallBack() {

			@Override
			public void onFailure(String error) {
			}

			@Override
			public void onSuccess(String result) {
				try {
					// The response body must be a top-level JSON array. Fields are appended in
					// array order. If parsing fails partway, the fields already added stay in the
					// list but the adapter is not notified.
					JSONArray array = new JSONArray(result);
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						String id = KFSDKEntityBuilder.safeString(object, "id");
						String name = KFSDKEntityBuilder.safeString(object, "name");
						String value = KFSDKEntityBuilder.safeString(object, "value");
						UserField field = new UserField();
						field.setId(id);
						field.setName(name);
						field.setValue(value);
						list.add(field);
					}

					adapter.notifyDataSetChanged();
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
					
			}
		});
	}
	@Override
	protected void onDestroy() {
		// Stops the queue and drops the reference before the activity is torn down.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
			mRequestQueue = null;
		}
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		if(v == backImg){
			finish();
		}
	}
}
