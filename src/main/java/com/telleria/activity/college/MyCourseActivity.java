/*
 * Lists the user's purchased courses in a pull-to-refresh list that pages through server results.
 * onCreate injects the views, and initViews binds an adapter to the courses list and registers the
 * refresh, item and title listeners. A loading dialog is then shown and loadCourses requests
 * currentPage. The callback hands the JSON to onCoursesLoaded, which appends the parsed courses
 * and lets loadFailShowLayout choose between the list, retry and empty views.
 */
package com.telleria.activity.college;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.adapter.CourseAdapter;
import com.telleria.activity.BaseActivity;
import com.telleria.callback.DataCallback;
import com.telleria.bean.Course;
import com.telleria.net.ApiClient;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程
 */
@ContentView(R.layout.activity_course)
public class MyCourseActivity extends BaseActivity {

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	/** 下拉刷新ListView */
	@ViewInject(R.id.pull_lv)
	PullToRefreshListView pullListView;

	/**失败布局*/
    @ViewInject(R.id.loading_fail_layout)
    private LinearLayout loadFailLayout;
    @ViewInject(R.id.fl_failure)
    private FrameLayout failureLayout;
    @ViewInject(R.id.text_loading_fail)
    public TextView loadingFailText;
    @ViewInject(R.id.img_no_fail)
    public ImageView noFailImage;

	private CourseAdapter courseAdapter;

	List<Course> courses;
	int totalCount;
	/**
	 * Page numbers start at 1 and are sent as they are to ApiClient.getMyCourse.
	 */
	int currentPage = 1;

	private void initViews() {
        courseAdapter = new CourseAdapter(this);
        titleBar.setLeftBtnIcon(R.drawable.titlebar_back);
        titleBar.setTitleTextColor(getResources().getColor(R.color.white));
        titleBar.setTitleText("我的课程");
        titleBar.setLeftOnClickListener(new CourseTitleBarListener(this));
		courses = new ArrayList<Course>();
		courseAdapter.setDatas(courses);
		pullListView.setAdapter(courseAdapter);
		// Mode.BOTH enables both pull-down and pull-up gestures, which CourseRefreshListener
		// receives.
		pullListView.setMode(Mode.BOTH);
		pullListView.setOnRefreshListener(new CourseRefreshListener(this));
		pullListView.setOnItemClickListener(new CourseItemClickListener(this));


	}

	private DataCallback courseCallback = new CourseLoadCallback(this); // 请求结束回调

	final void loadCourses() {
		ApiClient.getMyCourse(this, currentPage, courseCallback);
	}

	final void onCoursesLoaded(String courseJSON) {
		List<Course> entityList = JSON.parseArray(courseJSON, Course.class);
		// Results are appended, not replaced, so each page adds to what earlier pages loaded.
		courses.addAll(entityList);
		courseAdapter.notifyDataSetChanged();
		// Passing false means an empty result is never treated as a failure: with no courses at
		// all, the third branch shows the no-purchase message.
		loadFailShowLayout(false,courses);
	}

	/**设置重新加载数据点击事件监听*/
    private void setReloadListener(){
        loadFailLayout.setOnClickListener(new CourseReloadListener(this));
    }

    public void loadFailShowLayout(boolean bool, List<?> datas){
        // With bool true and an empty list, the failure view is shown with a tap-to-reload
        // listener; the second branch wins whenever the list has items, whatever bool is.
        if(bool && (datas.size() <= 0)){
            failureLayout.setVisibility(View.VISIBLE);
            loadingFailText.setText(getResources().getString(R.string.loading_fail_text));
            loadFailLayout.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
            setReloadListener();
        }else if(datas != null && datas.size() > 0){
            failureLayout.setVisibility(View.GONE);
            loadFailLayout.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
        }else{
            // Reached when bool is false and the list is empty or null; the icon is hidden here,
            // unlike in the reload case.
            failureLayout.setVisibility(View.VISIBLE);
            loadingFailText.setText("您还没有购买过视频");
            loadFailLayout.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
            noFailImage.setVisibility(View.GONE);
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注解解析
		ViewUtils.inject(this);
		initViews();
		
		DialogUtils.createLoadingDialog(MyCourseActivity.this).show();
		loadCourses();
	}
}
