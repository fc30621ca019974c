/*
 * Lets the user pick a goods category, a sort order and a level from 0 to 5, and returns the
 * choice to the caller. Any earlier choice arrives as a HashMap under "param", and initData turns
 * it back into grid indices and a level. The commit button packs the current choice into a new
 * HashMap, returned under "params" with RESULT_OK. An index of -1 means no choice, and changeLevel
 * reads the level back from levelText, so the field and the text must agree.
 */
package com.telleria.activity.channeled;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telleria.activity.BaseActivity;
import com.telleria.adapter.CommonAdapter;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TeamFilterActivity extends BaseActivity {

	@ViewInject(R.id.class_gridview)
	private GridView classGrid;
	@ViewInject(R.id.sort_gridview)
	private GridView sortGrid;
	@ViewInject(R.id.btn_plus)
	private ImageButton plusButton;
	@ViewInject(R.id.btn_minus)
	private ImageButton minusButton;
	@ViewInject(R.id.tv_level)
	private TextView levelText;

	private ArrayList<String> classList;
	private ArrayList<String> sortList;

	/**
	 * classIds[i] is sent for the i-th name in classNames, so both arrays must keep the same order
	 * and length.
	 */
	private String[] classIds = new String[]{"0,10","0,13","0,14","0,11","0,12","0,16"};
	
	private String[] classNames; 
	private String[] sortNames;
	
	CommonAdapter<String> classAdapter;

	CommonAdapter<String> sortAdapter;

	/**
	 * -1 means nothing is chosen, and the matching key is then left out of the returned map.
	 */
	int classIndex = -1;
	int sortIndex = -1;
	private int level = 0;
	
	@OnClick({R.id.iv_filite_back, R.id.btn_minus, R.id.btn_plus, R.id.btn_commit })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_filite_back:
			finish();
			break;
		case R.id.btn_plus:
			changeLevel(1);
			break;
		case R.id.btn_minus:
			// The argument is a mode, not a step size: 1 raises the level and 2 lowers it.
			changeLevel(2);
			break;
		case R.id.btn_commit:
			HashMap<String,String> filteParam = new HashMap<String, String>();
			if (classIndex != -1) {
				filteParam.put("classID", classIds[classIndex]);
			}
			if (sortIndex != -1) {
				// Sort is sent 1-based, so index 0 goes out as "1"; level is always included, even
				// when it is 0.
				filteParam.put("sort", (sortIndex + 1) + "");
			}
			filteParam.put("level", level + "");
			Intent data = new Intent();
			data.putExtra("params", filteParam);
			setResult(Activity.RESULT_OK, data);
			finish();

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_filter);
		ViewUtils.inject(this);
		initData();
	}

	@SuppressWarnings("rawtypes")
	private void initData() {
		HashMap rowParams = (HashMap) getIntent().getSerializableExtra("param");
		if (rowParams != null) {
			if (rowParams.get("classID") != null) {
				String classId = (String) rowParams.get("classID");
				// Only an exact string match against classIds sets classIndex; an unknown id
				// leaves it at -1.
				for(int i=0;i< classIds.length;i++){
					if(classId.equals(classIds[i])){
						classIndex = i;
						break;
					}
				}
			}
			if (rowParams.get("sort") != null) {
				// Reverses the commit encoding, so "2" gives index 1; a non-numeric value throws
				// NumberFormatException.
				sortIndex = Integer.parseInt((String) rowParams.get("sort")) - 1;
			}
			if (rowParams.get("level") != null) {
				level = Integer.parseInt((String) (rowParams.get("level")));
				levelText.setText(level+"");
				// A level outside 0..5 is still shown, but the button backgrounds stay as the
				// layout set them.
				if(level <= 5 && level>=0){
					updateLevelButtons();
				}
			}
		}
		
		
		classNames =new String[] { getString(R.string.food_drink),getString(R.string.health_food),getString(R.string.sea_food)
				,getString(R.string.child_food),getString(R.string.skin_care_good),getString(R.string.other_goods)
		};
		sortNames =new String[] { getString(R.string.integrated),getString(R.string.sale_top),getString(R.string.teamcount_top)
		};
		classList = new ArrayList<String>();
		sortList = new ArrayList<String>();

		for (String className : classNames) {
			classList.add(className);
		}

		for (String sortName : sortNames) {
			sortList.add(sortName);
		}

		classAdapter = new TeamFilterAdapter(this,this, classList,
				R.layout.team_filter_button);
		sortAdapter = new TeamSortFilterAdapter(this, this,sortList,
				R.layout.team_filter_button);
		classGrid.setAdapter(classAdapter);
		sortGrid.setAdapter(sortAdapter);
		
	}
	/**
	 * 切换等级
	 */
	private void changeLevel(int i){
		// The level is read again from levelText, which must hold an integer. Changes stop at the
		// ends: at 5, plus keeps 5, and at 0, minus keeps 0.
		level = Integer.parseInt(levelText.getText().toString().trim());
		switch (i) {
		case 1:
			if(level < 5){
				level += 1;
			}
			break;
		case 2:
			if(level > 0){
				level -= 1;
			}
			break;
		default:
			break;
		}
		updateLevelButtons();
		levelText.setText(level+"");
	}
	
	/**
	 * At 5 the plus button turns gray, at 0 the minus button does, and any other level shows both
	 * in pink.
	 */
	private void updateLevelButtons(){
		if(level == 5){
			plusButton.setBackgroundResource(R.drawable.icon_gray_plus);
			minusButton.setBackgroundResource(R.drawable.icon_pink_minus);
		}else if( level == 0){
			plusButton.setBackgroundResource(R.drawable.icon_pink_plus);
			minusButton.setBackgroundResource(R.drawable.icon_gray_minus);
		}else{
			plusButton.setBackgroundResource(R.drawable.icon_pink_plus);
			minusButton.setBackgroundResource(R.drawable.icon_pink_minus);
		}
	}
}
