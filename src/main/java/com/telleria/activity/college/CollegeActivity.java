/*
 * Hosts a three-tab screen in which each tab shows one fragment class, drawn into the container
 * R.id.context through a FragmentTabHost. onCreate inflates the layout and injects the annotated
 * views into it. initBitmapUtils then sets up the title bar and builds one tab per entry of the
 * three parallel arrays, with createTabView making each tab's icon-and-text indicator.
 */
package com.telleria.activity.college;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseSildingActivity;
import com.telleria.fragment.BoutiqueFragment;
import com.telleria.fragment.LiveFragment;
import com.telleria.fragment.TeacherFragment;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

/**
 * <li>Description: 网络学院 </li>
 */
public class CollegeActivity extends BaseSildingActivity {
	@ViewInject(R.id.ftb_menu)
	private FragmentTabHost tabHost;

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	/**
	 * tabClasses, tabTitles and tabIcons are read by the same index, so they must keep the same
	 * length and order; entry 1 of each makes up the second tab.
	 */
	private Class tabClasses[] = {BoutiqueFragment.class,TeacherFragment.class,LiveFragment.class};
	private String[] tabTitles = {"精品课程","优质讲师","在线直播"} ;
	private int[] tabIcons = {R.drawable.select_boutique,R.drawable.select_teacher,R.drawable.select_live} ;

    /**
     * 生成条目视图
     */
    private View createTabView(final int i){
        View view = LayoutInflater.from(this).inflate(R.layout.college_menu_item, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.iv_item_icon);
        imageView.setBackgroundResource(tabIcons[i]);

        TextView textView =(TextView) view.findViewById(R.id.tv_menu);
        textView.setText(tabTitles[i]);

        return view;
    }

    /**
     * 初始化其他视图
     */
	private void initBitmapUtils() {

        titleBar.setLeftBtnIcon(R.drawable.more_menu_unselect_back);
		titleBar.setTitleText("We创学院");
        titleBar.setTitleTextColor(getResources().getColor(R.color.white));
        titleBar.setLeftOnClickListener(new TitleBackListener(CollegeActivity.this));

        // setup must run before any addTab call, because FragmentTabHost needs the fragment
        // manager and container id to attach the tab fragments.
        tabHost.setup(CollegeActivity.this, getSupportFragmentManager(), R.id.context);

        for(int i = 0; i < tabTitles.length;i++){
            // Tags are the index as text, so the tabs get tags "0", "1" and "2".
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(i+"").setIndicator(createTabView(i));
            tabHost.addTab(tabSpec, tabClasses[i], null);
        }
        tabHost.getTabWidget().setDividerDrawable(null);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contextView = layoutInflater.inflate(R.layout.activity_college, null);
		addContentView(contextView);
		// Injection targets the inflated view and must happen before initBitmapUtils, since
		// tabHost and titleBar stay null until then.
		ViewUtils.inject(activity, contextView);

		initBitmapUtils();
	}

}
