/*
 * Shows one teacher's profile, their courses and a follow toggle, loaded by the teacher id from
 * the launching intent. onCreate injects the views, then initViews sets up the title bar and
 * listeners, and loadTeacher shows a loading dialog and requests the details. TeacherLoadCallback
 * passes the response to onTeacherLoaded, which stores teacher and fills the name, about text,
 * follow state, avatar and course grid. Tapping the follow text calls the follow or unfollow API
 * according to the loaded teacher's current state.
 */
package com.telleria.activity.college;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.bean.Media;
import com.telleria.bean.Teacher;
import com.telleria.callback.DataCallback;
import com.telleria.common.JsonUtils;
import com.telleria.net.ApiClient;
import com.telleria.util.BitmapManager;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 老师详情
 */
@ContentView(R.layout.activity_teacherparticulars)
public class TeacherParticularsActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.titleBar)
    private TitleBar titleBar;
    @ViewInject(R.id.gv_hour)
    private GridView hourGrid;
    @ViewInject(R.id.tv_name)
    private TextView nameText;
    @ViewInject(R.id.tv_info)
    private TextView infoText;
    @ViewInject(R.id.iv_info)
    private ImageView avatarImage;

    @ViewInject(R.id.tv_attention)
    TextView attentionText; // 关注
    @ViewInject(R.id.text_loading_fail)
    TextView loadFailText;
    @ViewInject(R.id.loading_fail_layout)
    LinearLayout loadFailLayout;
    @ViewInject(R.id.tv_nolesson)
    private TextView noLessonText;

    Teacher teacher;

    private int teacherId;
    private List<Media> mediaList;

    private void initViews() {

        // A missing extra gives id 0, which is still sent to the server.
        teacherId = getIntent().getIntExtra("id", 0);

        titleBar.setLeftBtnIcon(R.drawable.titlebar_back);
        titleBar.setTitleText("授课人详情");
        titleBar.setTitleTextColor(getResources().getColor(R.color.white));
        titleBar.setLeftOnClickListener(new TeacherTitleBarListener(this));

        hourGrid.setOnItemClickListener(new TeacherItemClickListener(this));

        attentionText.setOnClickListener(this);

        loadTeacher();
    }

    final void setLeftDrawable(TextView tv, final int drawable) {
        Drawable lvB = getResources().getDrawable(drawable);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first; without this the icon would not appear.
        lvB.setBounds(0, 0, lvB.getMinimumWidth(), lvB.getMinimumHeight());
        tv.setCompoundDrawables(lvB, null, null, null);
    }

    final void loadTeacher() {
        final Dialog loadDialog = DialogUtils.createLoadingDialog(this);
        loadDialog.show();
        ApiClient.getTeacherDetial(TeacherParticularsActivity.this,teacherId, teacherCallback);
    }

    /**
     * 加载授课人详情回调实例
     */
    private DataCallback teacherCallback = new TeacherLoadCallback(this);

    final void onTeacherLoaded(String dataJson) {
        // Only the "data" member of the response is parsed into Teacher.
        teacher = JSON.parseObject(JsonUtils.getStringFromJsonString("data", dataJson), Teacher.class);
        LogUtils.e(teacher.toString());

        nameText.setText(teacher.getNickname());
        infoText.setText(teacher.getAbout());


        attentionText.setText("关注");
        // The followed and unfollowed states differ only in text colour and left icon; the label
        // stays the same.
        if (teacher.getIsFollowed()) {
            attentionText.setTextColor(getResources().getColor(R.color.text));
            setLeftDrawable(attentionText, R.drawable.attention_over);
        } else {
            attentionText.setTextColor(getResources().getColor(R.color.gray_thin));
            setLeftDrawable(attentionText, R.drawable.attention_nomal);
        }

        String url = teacher.getHeadimg(); // 获取图片url
        // TextUtils.isEmpty treats a null url and an empty one the same, so either falls back to
        // the default avatar under the college URL.
        if (TextUtils.isEmpty(url)) {
            BitmapManager.getBitmapUtils(TeacherParticularsActivity.this).display(avatarImage, com.telleria.common.AppConfig.getCollegeUrl() + "/assets/img/default/avatar.png");
        } else {
            BitmapManager.getBitmapUtils(TeacherParticularsActivity.this).display(avatarImage, url);
        }

        mediaList = teacher.getCourses(); // 获取媒体列表
        if (mediaList.size() > 0) {
            List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
            for (int i = 0; i < mediaList.size(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                // Each course becomes a one-entry map whose "text" key SimpleAdapter binds to
                // tv_lable; two courses titled A and B give the cells "<< A" and "<< B".
                map.put("text", "<< " + mediaList.get(i).getTitle());
                mapList.add(map);

            }
            SimpleAdapter jkSim = new SimpleAdapter(this, mapList, R.layout.view_lable_item, new String[]{"text"},
                    new int[]{R.id.tv_lable});
            hourGrid.setAdapter(jkSim);
        } else {
            // With no courses the grid gets no adapter, and a no-lesson notice appears instead.
            noLessonText.setVisibility(View.VISIBLE);
        }
    }

    final void setReloadListener() {
        // Makes the failure layout retry the load when tapped.
        loadFailLayout.setOnClickListener(new TeacherReloadListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_attention: // 关注
                final Dialog dialog = DialogUtils.createLoadingDialog(this);
                dialog.show();
                // The choice rests on the teacher stored by onTeacherLoaded, so this tap needs
                // that load to have finished; a followed teacher gets cancelPressTeacher,
                // otherwise pressTeacher.
                if (teacher.getIsFollowed()) { // 已关注
                    ApiClient.cancelPressTeacher(TeacherParticularsActivity.this,teacherId, new TeacherCancelFollowCallback(this));
                } else {
                    ApiClient.pressTeacher(TeacherParticularsActivity.this,teacherId, new TeacherFollowCallback(this));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注解解析
        ViewUtils.inject(this);
        // initViews runs after injection because it uses the injected views and starts the network
        // load.
        initViews();
    }

}
