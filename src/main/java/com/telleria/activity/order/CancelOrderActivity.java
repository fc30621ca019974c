/*
 * Shows the activity_real_name_upload_confirm layout and wires its confirm_btn to a
 * CancelOrderFinishListener built with this activity; it holds no other state or logic.
 */
package com.telleria.activity.order;

import android.os.Bundle;
import android.widget.Button;

import com.telleria.activity.BaseActivity;
import com.xinyi.wjy.R;

public class CancelOrderActivity extends BaseActivity {

	private Button confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_real_name_upload_confirm);

		confirmButton = (Button) findViewById(R.id.confirm_btn);
		confirmButton.setOnClickListener(new CancelOrderFinishListener(this));

	}

}
