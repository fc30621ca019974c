/*
 * Lists the user's receive addresses held by AddressManager and lets the user pick them or edit
 * and delete them. onCreate registers one shared callback for four AddressManager events, and then
 * initViews starts the fetch, so the fetch result always has a listener. onDestroy removes the
 * same four registrations. Add and edit both open StoreAdressActivity with request codes 1 and 2,
 * and onActivityResult passes the returned address back to AddressManager. Taps either select
 * addresses or open the editor, depending on manageMode, and long presses only offer deletion
 * outside mode 0.
 */
package com.telleria.activity.store;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleria.activity.BaseActivity;
import com.telleria.bean.AddressManager;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.ReceiveAddress;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

/**
 * 选择地址和管理收货地址
 */
public class ManageAddressActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{
	//主页面
	private RelativeLayout addressManageLayout;
	//头部控件
	TitleBar titleBar;
	//添加地址
	private TextView addAddressButton;
	//地址列表
	private ListView addressListView;
	//选择0、编辑1
	int manageMode = 0; 
	AddressAdapter addressAdapter = null;
	//底部确定按钮
	private TextView okButton;
	/**
	 * Index of the address being edited. It stays -1 until a row is tapped while manageMode is not
	 * 0, and it is passed to modifyAddress when request code 2 returns.
	 */
	private int modifyPosition = -1;
	
	/**
	 * Read from the intent. When true, one tap picks the address and finishes, the OK button is
	 * hidden, and the fetch is sent mode 1.
	 */
	boolean isSingleSelect; //1 为单选模式 0为多选模式
	String goodsId;
	boolean isUserInfoGoHere = false;

    /**
     * A single instance serves all four events, and the same reference must be handed to
     * removeObserver in onDestroy so every registration is undone.
     */
    private IRunnableWithParams addressObserver = new AddressResultCallback(this);
    
    private void initViews()
    {
    	
    	isUserInfoGoHere = getIntent().getBooleanExtra("isUserInfoGoHere", false);

    	isSingleSelect = getIntent().getBooleanExtra("isSingleSelect", false);
    	goodsId = getIntent().getStringExtra("goodsId");
    	
    	titleBar = (TitleBar) findViewById(R.id.manage_address_titlebar);
        addAddressButton = (TextView) findViewById(R.id.add_address_btn);
        addressListView = (ListView) findViewById(R.id.address_listview);
		addressManageLayout = (RelativeLayout) findViewById(R.id.address_manage);
       
        titleBar.setLeftBtnIcon(R.drawable.title_back);
        titleBar.setTitleText(getString(R.string.select_address));
        titleBar.setTitleTextColor(Color.BLACK);
        titleBar.setRightTextColor(getResources().getColor(R.color.text));
        titleBar.setLeftOnClickListener(new AddressCloseListener(this));
        titleBar.setRightText(getString(R.string.manage));
        titleBar.setRightOnClickListener(new AddressEditToggleListener(this));
        addressListView.setOnItemClickListener(this);
        addressListView.setOnItemLongClickListener(this);
        addressAdapter = new AddressAdapter(this);
        addressListView.setAdapter(addressAdapter);
        addAddressButton.setOnClickListener(new AddressRefreshListener(this));
        okButton = (TextView) findViewById(R.id.ok_btn);
        // In single select a tap already finishes the screen, so no OK button is needed. In multi
        // select it is also hidden when opened from user info, where the title changes instead.
        if(isSingleSelect) {
        	okButton.setVisibility(View.GONE);
        } else {
        	if(isUserInfoGoHere) {
        		okButton.setVisibility(View.GONE);
            	titleBar.setTitleText(getString(R.string.depot_my_address));
        	} else {
        		okButton.setOnClickListener(new AddressReloadListener(this));
        	}
        }
        
        // The loading dialog covers the asynchronous fetch, whose result comes back through
        // addressObserver.
        showLoadingDialog();
        // The second argument is 1 for single select and 0 otherwise.
        AddressManager.newInstance().fetchAllAddresses(""+goodsId, isSingleSelect?1 : 0);
    }


	private void openEditAddress(int position)
	{
		Intent intent = new Intent(this, StoreAdressActivity.class);
		// The selected entry is sent as a serializable extra so the editor opens pre-filled.
		// Request code 2 later routes its result to modifyAddress.
		ReceiveAddress ra = AddressManager.newInstance().getAllAddresses().get(position);
		intent.putExtra("ReceiveAddress", ra);
		startActivityForResult(intent, 2);
	}
	
	
    final void finishWithResult()
    {
    	// No data is returned, because the chosen address is already stored in AddressManager by
    	// onItemClick before this runs.
    	setResult(RESULT_OK, null);
    	finish();
    }
    
    
    final void openAddAddress()
    {
        Intent intent = new Intent(this, StoreAdressActivity.class);
        startActivityForResult(intent, 1);
        
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 1 comes from openAddAddress. A null address in the result is ignored.
		if(requestCode == 1 && resultCode == RESULT_OK)
        {
        	ReceiveAddress ra = (ReceiveAddress) data.getSerializableExtra("ReceiveAddress");
        	if(ra != null)
        	{
        		AddressManager.newInstance().addAddress(ra);
        	}
        }
        else if(requestCode == 2 && resultCode == RESULT_OK)
        {
        	ReceiveAddress ra = (ReceiveAddress) data.getSerializableExtra("ReceiveAddress");
        	DialogUtils.closeLoadingDialog();
			AddressManager.newInstance().modifyAddress(modifyPosition, ra);
        	
        }
	}
	
	@Override
	public void onBackPressed()
	{
		// Backing out reports RESULT_CANCELED, so the caller can tell it apart from a completed
		// selection.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}
    
    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_address);
        AddressManager.newInstance().addObserver("add_address", this, addressObserver);
        AddressManager.newInstance().addObserver("modify_address", this, addressObserver);
        AddressManager.newInstance().addObserver("delete_address", this, addressObserver);
        AddressManager.newInstance().addObserver("all_addresses_fetched", this, addressObserver);
		initViews();
	}


	@Override
	protected void onDestroy()
	{
		AddressManager.newInstance().removeObserver("add_address", this, addressObserver);
        AddressManager.newInstance().removeObserver("modify_address", this, addressObserver);
        AddressManager.newInstance().removeObserver("delete_address", this, addressObserver);
        AddressManager.newInstance().removeObserver("all_addresses_fetched", this, addressObserver);
		super.onDestroy();
	}

    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Mode 0 is selection. The address is looked up by the row id cast to int, and rows whose
		// is_valid is false ignore taps.
		if(manageMode == 0)
		{
			if(AddressManager.newInstance().getAllAddresses().get((int) id).is_valid)
			{
				if(isSingleSelect)
				{
					AddressManager.newInstance().setSingleSelectedAddress((int) id);
					finishWithResult();
				}
				else
				{
					AddressManager.newInstance().setSelectedAddress((int)id);
				}
				
				// Redraws the rows so the new selection state shows.
				this.addressAdapter.notifyDataSetChanged();
			}
		}
		else
		{
			// Any other mode edits: the index is kept so that onActivityResult knows which entry
			// to replace.
			modifyPosition = (int) id;
			openEditAddress(modifyPosition);
		}
		
	}


	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int position, long arg3) 
	{
		// Deletion is only offered outside selection mode. The row position goes to the dialog
		// listener, which acts only if the user confirms.
		if(manageMode != 0)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setTitle(R.string.dialog_depot_delete)
	        				.setMessage(R.string.dialog_depot_delete_manager_address)
	        				.setNegativeButton(R.string.cancel_text, null)
	        				.setPositiveButton(R.string.ok_text, new AddressDeleteDialogListener(this, position));
	        builder.show();
		}
		// Returning true consumes the long press even when no dialog is shown, so Android does not
		// also deliver a click.
		return true;
	}
	
	
}
