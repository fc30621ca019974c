/*
 * Payment screen for one course, opened by VideoParticularsActivity with the "infoStr", "id",
 * "titleStr", "smallPicture" and "price" extras. initViews shows the title, the price in three
 * places and the thumbnail. The submit button creates the order using the logged-in user's token,
 * and PayOrderCallback handles the reply.
 */
package com.telleria.activity.college;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.activity.MyApplication;
import com.telleria.common.AppConfig;
import com.telleria.util.BitmapManager;
import com.telleria.widget.DialogUtils;
import com.telleria.net.ApiClient;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

@ContentView(R.layout.activity_vidopay)
public class VidoPayActivity extends BaseActivity implements OnClickListener{
	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;
	@ViewInject(R.id.tv_name)
	private TextView nameText;
	@ViewInject(R.id.img_goods)
	private ImageView goodsImage;
	@ViewInject(R.id.tv_price)
	private TextView priceText;
	@ViewInject(R.id.text_price_total)
	private TextView totalPriceText;
	@ViewInject(R.id.order_price_tatal)
	private TextView orderPriceText;
	@ViewInject(R.id.btn_submit)
	private Button submitButton;
	String infoStr;
	int courseId;
	String titleStr;
	private String smallPicture;
	String price;
	String extraInfo;
	private void initViews() {
		titleBar.setTitleText("视频购买");
		titleBar.setLeftBtnIcon(R.drawable.titlebar_back);
		titleBar.setTitleTextColor(getResources().getColor(R.color.white));
		// BackClickListener handles the title bar's back button.
		titleBar.setLeftOnClickListener(new BackClickListener(this));
		infoStr = getIntent().getStringExtra("infoStr");
		courseId = getIntent().getIntExtra("id", 0);
		titleStr = getIntent().getStringExtra("titleStr");
		smallPicture = getIntent().getStringExtra("smallPicture");
		price = getIntent().getStringExtra("price");
		nameText.setText(titleStr);
		priceText.setText("￥:"+price);
		totalPriceText.setText("￥:"+price);
		orderPriceText.setText("￥:"+price);
		String path="";
		// The URL is built only when smallPicture is longer than nine characters, dropping those
		// first nine. A shorter value leaves path empty and the loader gets "".
		if(smallPicture.length()>9){
			path = AppConfig.getCollegeUrl()+"/"+smallPicture.substring(9);
		}
		BitmapUtils goodsImageLoader = BitmapManager.getBitmapUtils(this);
		goodsImageLoader.display(goodsImage, path);
		submitButton.setOnClickListener(this);
	}
	protected String orderNo;
	private void submitOrder() {
		DialogUtils.createLoadingDialog(context).show();
		// The token comes from MyApplication rather than from the intent. The price string is
		// passed for both price arguments.
		ApiClient.createOrder(context,MyApplication.instance.getUser_token(),courseId+"",price,price, new PayOrderCallback(this));
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		initViews();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			submitOrder();
			break;
		default:
			break;
		}
	}
	
}
