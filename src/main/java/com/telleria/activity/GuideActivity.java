package com.telleria.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.telleria.common.AppConfig;
import com.telleria.util.StringUtils;
import com.xinyi.wjy.R;

@ContentView(R.layout.activity_guide)
@Router(value={"startWjyApp/:goodsId/:type"}, intExtra={"type"})
public class GuideActivity extends BaseActivity{
     private void initData() {}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		ViewUtils.inject(this);		
		// Stores the application context in AppConfig before anything is routed.
		AppConfig.appContext = getApplicationContext();
		
		String goodsId= getIntent().getStringExtra("goodsId");
		int type= getIntent().getIntExtra("type",0);

		if(StringUtils.isNoEmpty(goodsId)){
			Routers.open(currentActivity, Uri.parse("weijuyuan://goodsDetail/" + goodsId));
			finish();
		}else{
			startActivity(new Intent(GuideActivity.this,SplashActivity.class));
			finish();
		}
		
	}
	

}
