/*
 * Collects a cardholder name, a card number and a bank choice. The bank list is requested from the
 * server when the screen opens, and parseBankList loads it into the spinner. The int extra "type"
 * picks the mode. For 1 or 2, the commit button writes the entries into the shared WeiFenApplyInfo
 * instance and moves on to WeiFenPayActivity. For any other value, the save button sends a bind
 * request through UserApi.updateBind, using the bank code at the selected spinner position. Each
 * network call hands this activity to its own callback object.
 */
package com.telleria.activity.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.api.UserApi;
import com.telleria.bean.User;
import com.telleria.common.ActivityManager;
import com.telleria.common.JsonUtils;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_bank)
public class BankActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.et_name)
	EditText nameInput;
	@ViewInject(R.id.et_banknumber)
	EditText bankNumberInput;
	@ViewInject(R.id.iv_back)
	private ImageView backButton;
	@ViewInject(R.id.tv_save)
	private TextView saveText;
	@ViewInject(R.id.bt_commit)
	private Button commitButton;
	@ViewInject(R.id.sp_bank)
	Spinner bankSpinner;
	
	/**
	 * Parallel lists filled together by parseBankList, so index i of bankCodes is the code for the
	 * name at index i of bankNames and of the spinner.
	 */
	ArrayList<String> bankNames;
	ArrayList<String> bankCodes;
	private String[] bankNameArray;
	private int selectedBankIndex;
	private String bankNumber;
	private String userName;
	int payType;
	String bankDetail;
	String bankAddress;
	String bankBranch;
	String userId;
	/**
	 * Shared singleton. The commit path writes the bank fields here so that the next screen can
	 * read them.
	 */
	private final WeiFenApplyInfo user = WeiFenApplyInfo.INSTANCE;

	private void initView() {
		// A missing extra gives 0, which selects the save mode.
		payType = getIntent().getIntExtra("type", 0);
		if (payType == 1 || payType == 2) {
			saveText.setVisibility(View.INVISIBLE);
			commitButton.setVisibility(View.VISIBLE);
		} else {
			saveText.setVisibility(View.VISIBLE);
			commitButton.setVisibility(View.INVISIBLE);
		}

		backButton.setOnClickListener(this);
		saveText.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		// Both lists are created before the bank-list request so that parseBankList has empty
		// lists to append to.
		bankNames = new ArrayList<String>();
		bankCodes=new ArrayList<String>();
 		DialogUtils.createLoadingDialog(this).show();
		loadBankList();
	}
	
	private void loadBankList(){
		UserApi.getBankList(this, User.newItence().getId(), new BankListCallback(this));
	}
	
	/**
	 * The value under "list" is read as a JSON object whose keys are bank codes and whose values
	 * are bank names. For example, {"01":"A","02":"B"} gives codes [01, 02] and names [A, B]. Code
	 * and name are added in the same loop step, so the two lists stay aligned whatever order the
	 * keys come in. On a JSONException a toast is shown and no adapter is set.
	 */
	final void parseBankList(String result){
		String list=JsonUtils.getStringFromJsonString("list", result);
		try {
			JSONObject json=new JSONObject(list);
			Iterator<String> iterator=json.keys();
			while (iterator.hasNext()) {
				String code=iterator.next();
				String bankName=json.getString(code);
				bankCodes.add(code);
				bankNames.add(bankName);
           }
			
			// ArrayAdapter takes the names as an array, so the list is copied into one of the same
			// size.
			bankNameArray=new String[bankNames.size()];
			for (int i = 0; i < bankNames.size(); i++) {
				bankNameArray[i]=bankNames.get(i).toString();
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, bankNameArray);
			bankSpinner.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils.showShort(this, "银行列表加载失败");
		}
	}
	
	final void loadBankInfo(){
		UserApi.getBankInfo(this, new BankInfoCallback(this));
	}
	
	/**
	 * Called only after onClick has checked that selectedBankIndex is a valid index into
	 * bankCodes.
	 */
	private void submitBind(){
		UserApi.updateBind(this, userId, userName, bankNumber, bankCodes.get(selectedBankIndex), new UpdateBindCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_save:
			userName = nameInput.getText().toString();
			bankNumber = bankNumberInput.getText().toString();
			// getSelectedItemPosition returns -1 when nothing is selected, for example when the
			// list is empty. The range check below turns that into a "choose a bank" toast.
			selectedBankIndex=bankSpinner.getSelectedItemPosition();
			if (TextUtils.isEmpty(userName)) {
				ToastUtils.showShort(BankActivity.this, "姓名不能为空");
			} else if (TextUtils.isEmpty(bankNumber)) {
				ToastUtils.showShort(BankActivity.this, "银行卡号不能为空");
			}  else if (bankNumber.length()<13||bankNumber.length()>20) {
				ToastUtils.showShort(BankActivity.this, "请输入正确银行卡号");
			} else if (selectedBankIndex < 0 || selectedBankIndex >= bankCodes.size()) {
				ToastUtils.showShort(BankActivity.this, "请选择开户银行");
			} else {
				DialogUtils.createLoadingDialog(BankActivity.this).show();
				submitBind();
			}
			break;
		// Unlike the save path, this branch does not range-check the spinner position.
		case R.id.bt_commit:
			userName = nameInput.getText().toString();
			bankNumber = bankNumberInput.getText().toString();
			selectedBankIndex=bankSpinner.getSelectedItemPosition();
			if (TextUtils.isEmpty(userName)) {
				ToastUtils.showShort(BankActivity.this, "姓名不能为空");
			} else if (TextUtils.isEmpty(bankNumber)) {
				ToastUtils.showShort(BankActivity.this, "银行卡号不能为空");
			} else if (bankNumber.length()<13||bankNumber.length()>20) {
				ToastUtils.showShort(BankActivity.this, "请输入正确银行卡号");
			} else {
				user.setBank_name(userName);
				user.setBank_number(bankNumber);
				// The spinner position, not the bank code, is stored as text. Position 2 is stored
				// as "2".
				user.setBank_open(selectedBankIndex+"");
				Intent intent = new Intent(BankActivity.this, WeiFenPayActivity.class);
				intent.putExtra("type", payType);
				startActivity(intent);
				// Starts the next screen first, then removes this one through the app's
				// ActivityManager.
				ActivityManager.newInstance().closeActivity(BankActivity.this);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come before initView. The @ViewInject fields stay null until then, and
		// xUtils also applies the @ContentView layout here.
		ViewUtils.inject(this);
		initView();
	}


}
