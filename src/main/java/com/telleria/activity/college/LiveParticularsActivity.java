/*
 * Shows a live course page whose video part is a WebView loading the college live URL followed by
 * the course id from the launching intent. onCreate sets up a full-screen window. initViews then
 * finds the views, wires the click listeners and reads the course id. Only after that does
 * initWebView configure and load the page, since the URL needs that id. Back either leaves the
 * WebView's custom view or blanks the page and finishes, and pause, resume and destroy are
 * forwarded to the WebView.
 */
package com.telleria.activity.college;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telleria.activity.BaseActivity;
import com.telleria.bean.Media;
import com.telleria.common.ActivityManager;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.ScrollViewGridView;
import com.xinyi.wjy.R;

import java.util.List;

/**
 * 直播详情
 *
 */
public class LiveParticularsActivity extends BaseActivity implements View.OnClickListener {

    ScrollView videoScrollView;
    private ImageView backImage;
    private TextView informText;
    private TextView infoText;
    private TextView priceText;
    private TextView scopeText;
    private TextView typeText;
    private TextView teacherText;
    private TextView studentText;
    private ScrollViewGridView videoGridView;
    private ImageView myClassButton;
    private ImageView payButton;
    LinearLayout titleLayout;
    LinearLayout bottomLayout;
    private int courseId;
    List<Media> mediaList;

    /**
     * Set false on landscape and true on portrait by onConfigurationChanged, and left unchanged
     * for any other orientation value.
     */
    Boolean portrait = true;

    FrameLayout videoViewContainer;
    WebView videoWebView;
    View customView;
    private LiveChromeClient videoChromeClient;
    WebChromeClient.CustomViewCallback customViewCallback;
    /**失败布局*/
    FrameLayout failureLayout;
    private Button loadButton;

    private void initViews() {
        videoScrollView = (ScrollView) findViewById(R.id.sv_video);
        backImage = (ImageView) findViewById(R.id.iv_back);
        informText = (TextView) findViewById(R.id.tv_inform);
        infoText = (TextView) findViewById(R.id.tv_info);
        priceText = (TextView) findViewById(R.id.tv_price);
        scopeText = (TextView) findViewById(R.id.tv_scope);
        typeText = (TextView) findViewById(R.id.tv_type);
        teacherText = (TextView) findViewById(R.id.tv_teacher);
        studentText = (TextView) findViewById(R.id.tv_student);
        videoGridView = (ScrollViewGridView) findViewById(R.id.gv_video);
        myClassButton = (ImageView) findViewById(R.id.iv_myclass);
        payButton = (ImageView) findViewById(R.id.iv_pay);
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_buttom);
        failureLayout = (FrameLayout) findViewById(R.id.fl_failure);
        loadButton = (Button) findViewById(R.id.bt_load);

        backImage.setOnClickListener(this);
        informText.setOnClickListener(this);
        myClassButton.setOnClickListener(this);
        payButton.setOnClickListener(this);

        // A missing extra falls back to 0, so the page would then load videoUrl followed by 0.
        courseId = getIntent().getIntExtra("id", 0);
        videoGridView.setOnItemClickListener(new LiveGridItemClickListener(this));

        loadButton.setOnClickListener(new LiveReloadClickListener(this));

        final Dialog loadDialog = DialogUtils.createLoadingDialog(this);
        loadDialog.show();
        onPostInit();
    }

    final void onPostInit() {
    }

    private void initWebView() {
        videoViewContainer = (FrameLayout) findViewById(R.id.video_view);
        // touchListener is a field initializer, so it is already built when the constructor
        // finishes, before onCreate reaches this line, even though it is declared further down.
        videoViewContainer.setOnTouchListener(touchListener);

        videoWebView = (WebView) findViewById(R.id.video_webview);
        WebSettings settings = videoWebView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);

        settings.setDomStorageEnabled(true);
        videoChromeClient = new LiveChromeClient(this);
        videoWebView.setWebChromeClient(videoChromeClient);
        videoWebView.setWebViewClient(new LiveWebViewClient(this));
        // videoUrl is also a field initializer and is set before this runs; for a course id of 12
        // the request goes to the college URL followed by "/live/12".
        videoWebView.loadUrl(videoUrl + courseId);
    }

    /**
     * webview迭加视频View设置触摸事件监听
     */
    private LiveTouchListener touchListener = new LiveTouchListener(this);

    public void hideCustomView() {
        // Calls the chrome client's own hide callback directly rather than waiting for the WebView
        // to request it.
        videoChromeClient.onHideCustomView();
    }

    /**
     * videowebview是否在加载的是自定义视图。
     */
    public boolean inCustomView() {
        // onKeyDown uses this check to choose between hiding the custom view and leaving the
        // screen.
        return (customView != null);
    }

    @Override
    public void onClick(View v) {
        // Only the back and my-class ids are handled; other registered views, such as the pay
        // button, fall to default and do nothing here.
        switch (v.getId()) {
            case R.id.iv_back:
                // Closing goes through the shared ActivityManager rather than a direct finish().
                ActivityManager.newInstance().closeActivity(this);
                break;
            case R.id.iv_myclass:
                startActivity(new Intent(this, MyCourseActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * 屏幕改变调用
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i("testwebview", "=====<<<  onConfigurationChanged  >>>=====");
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("webview", "   现在是横屏1");
            portrait = false;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("webview", "   现在是竖屏1");
            portrait = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView or Android throws, so the window
        // feature and flags are set first and the layout after.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_liveparticulars);
        // initViews must precede initWebView because the page URL uses the courseId read there.
        initViews();
        initWebView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is released here after the superclass teardown, and no further calls on it
        // are valid afterwards.
        videoWebView.destroy();
    }


    /**
     * Back is reported as handled, so it never reaches the default handler. Back leaves a
     * custom view first. Otherwise it blanks the page and finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inCustomView()) {
                hideCustomView();
            } else {
                // Replacing the page with a blank one ends the live page's content before the
                // activity finishes.
                videoWebView.loadUrl("about:blank");
                finish();
                Log.i("testwebview", "===>>>2");
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Built once per instance from AppConfig's college URL; initWebView appends the course id.
     */
    String videoUrl = com.telleria.common.AppConfig.getCollegeUrl() + "/live/";

    long pageStartTime;
    long pageEndTime;

    int playPosition = 0;

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers is process-wide in Android's WebView and pauses JavaScript timers for every
        // WebView; onResume undoes it with resumeTimers.
        videoWebView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoWebView.resumeTimers();
    }
}
