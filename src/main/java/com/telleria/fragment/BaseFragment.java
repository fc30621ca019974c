/*
 * Base for support-library fragments that keeps the host activity as its context when attached and
 * sets shared image-loader defaults. On resume and pause it reports page start and end to Umeng
 * analytics under a name cut from the context's toString. It also offers a helper that puts a
 * load-failure view into a given container, and a shortcut to start an activity by class. The
 * context field is set only in onAttach, so the other methods need the fragment to be attached
 * first.
 */
package com.telleria.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.BitmapUtils;
import com.umeng.analytics.MobclickAgent;
import com.telleria.util.BitmapManager;
import com.telleria.widget.LoadFailView;
import com.xinyi.wjy.R;

public abstract class BaseFragment extends Fragment {

    public Context context;

    /**
     * Configures the BitmapUtils instance from BitmapManager so images show the content background
     * colour while loading and on failure. Images decode to RGB_565, which uses two bytes per
     * pixel rather than the four of ARGB_8888.
     */
    private void initImageLoader() {
        BitmapUtils loader = BitmapManager.getBitmapUtils(context);
        loader.configDefaultLoadingImage(R.color.content_bg);
        loader.configDefaultLoadFailedImage(R.color.content_bg);
        loader.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
    }

    /**
     * Takes the text between the last '.' and the first '@' of the context's toString, so
     * "com.example.MainActivity@41a2b3" gives "MainActivity". Resume and pause use the same name,
     * so each start pairs with its end.
     */
    private String getPageName() {
        String active = context.toString();
        return active.substring(active.lastIndexOf(".") + 1, active.indexOf("@"));
    }

    /**
     * Each call adds a new LoadFailView to view and makes both visible; text is a string resource
     * id. An icon of 0 hides the image. The reset button is shown and wired only when canReset is
     * true and listener is non-null.
     */
    public void showFailView(ViewGroup view, boolean canReset, int text, int icon, View.OnClickListener listener) {
        LoadFailView loadFail = new LoadFailView(context);
        view.addView(loadFail.getFailView());
        loadFail.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        loadFail.setFailText(context.getResources().getString(text));
        if (icon != 0)
            loadFail.setFailImageResource(icon);
        else {
            loadFail.setImageVisibility(View.GONE);
        }
        if (canReset && listener != null) {
            loadFail.setResetBtnVisibility(View.VISIBLE);
            loadFail.getResetBtn().setOnClickListener(listener);
        }
    }

    /**
     * get the context
     *
     * @param activity
     */
    @Override
    public void onAttach(Activity activity) {
        // context must be set before initImageLoader runs, because that method reads it.
        this.context = activity;
        initImageLoader();
        super.onAttach(activity);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());
    }

    /**
     * Builds an explicit intent from the stored context, so the fragment must be attached.
     */
    public void startActivity(Class<?> cla) {
        startActivity(new Intent(context, cla));
    }

}
