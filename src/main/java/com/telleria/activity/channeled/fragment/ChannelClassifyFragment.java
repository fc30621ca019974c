/*
 * Shows the channel category list. It registers ClassifyDataObserver with the shared
 * ChannelMainMannager, then either renders at once if category data is already loaded or asks the
 * manager to load it; the observer calls getPageName on success. Rows follow the fixed order of
 * ChannelMainMannager.ids, and each row is paired with an icon and a title string at the same
 * index. Tapping the search bar snapshots the view into a static bitmap that
 * obtainBackgroundBitmap hands out. The observer is removed again in onDestroy.
 */
package com.telleria.activity.channeled.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.channel.ChannelMainMannager;
import com.telleria.bean.channel.ChanneledClsBean;
import com.telleria.fragment.BaseFragment;
import com.telleria.util.ValueUtils;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelClassifyFragment extends BaseFragment{

    @ViewInject(R.id.cls_search)
    private LinearLayout searchLayout;
    @ViewInject(R.id.cls_list_parent)
    private LinearLayout listLayout;

    /** 背景图   */
    static Bitmap cachedBitmap;

    private LayoutInflater inflater;
    /**
     * Icons are matched to categories by position, so this array also caps the list at six rows.
     */
    private int[] classIcons = {R.drawable.class_food_drink,R.drawable.class_maternal_child,
            R.drawable.class_cosmetic,R.drawable.class_healthy,R.drawable.class_see_food,
            R.drawable.class_other_goods};

    /**
     * Created with the fragment so that the same instance is passed to addObserver and later to
     * removeObserver.
     */
    private IRunnableWithParams observer = new ClassifyDataObserver(this);

    /**
     * Must run after view injection, because it binds the injected search layout and may render
     * rows into listLayout straight away.
     */
    private void initImageLoader() {
        ChannelMainMannager.newInstance().addObserver("channel_main_cls_envent",this,observer);
        searchLayout.setOnClickListener(new ClassifySearchClickListener(this));

        /* 判断分类数据是否以后从服务器获得，没有，则进行请求获取分类数据
         * 否则直接使用现有的数据 */
        if (ChannelMainMannager.newInstance().isClsData()){
            getPageName();
        }else {
            ChannelMainMannager.newInstance().loadClsData();
        }
    }

    /**
     * Inflates one row and appends it to listLayout. With a null bean the team and goods counts
     * keep their layout defaults, and the row still opens the list screen, only without a classId.
     */
    private void addClassItem(int icon,String className,ChanneledClsBean clsBean){
        View view = inflater.inflate(R.layout.channeled_cls_list_item,null);
        ImageView iconImg = (ImageView) view.findViewById(R.id.iv_cls_logo);
        TextView clsNameTv = (TextView) view.findViewById(R.id.tv_name);
        TextView teamNum = (TextView) view.findViewById(R.id.tv_team_num);
        TextView goodsNum = (TextView) view.findViewById(R.id.tv_goods_num);
        iconImg.setImageResource(icon);
        clsNameTv.setText(className);
        if (clsBean != null){
            // The team count passes through numberToWan2Int before formatting, while the goods
            // count is formatted as it is.
            teamNum.setText(String.format(context.getString(R.string.channel_cls_teams),ValueUtils.numberToWan2Int(context,"" + clsBean.getTeam_total())));
            goodsNum.setText(String.format(getString(R.string.channel_cls_goods),clsBean.getGoos_total()));
        }
        listLayout.addView(view);
        view.setOnClickListener(new ClassifyItemClickListener(this, clsBean));
    }

    /**  更新页面数据  */
    final void getPageName(){
        List<ChanneledClsBean> classify = ChannelMainMannager.newInstance().clsList;
        // Indexing the loaded categories by class id lets the rows follow the order of
        // ChannelMainMannager.ids whatever order the server used; an id with no loaded category
        // yields a null entry, which addClassItem tolerates.
        Map<String,ChanneledClsBean> maps = new HashMap<String, ChanneledClsBean>();
        List<ChanneledClsBean> classList = new ArrayList<ChanneledClsBean>();
        /* 分类对象和 key 的映射 */
        for(int i = 0 ;i < classify.size() ;i++){
            maps.put(classify.get(i).getClass_id(),classify.get(i));
        }
        /* 按照分类标题的顺序得到一个新的集合 */
        for(int i = 0 ;i < ChannelMainMannager.ids.length ;i++){
            classList.add(maps.get(ChannelMainMannager.ids[i]));
        }
        if (classList != null && classList.size() > 0){
            // Stops at whichever is shorter, the ordered list or the icon array; e.g. eight ids
            // and six icons give six rows.
            for (int i = 0;i < classList.size() && i < classIcons.length;i++){
                addClassItem(classIcons[i],getString(ChannelMainMannager.classStrings[i]),classList.get(i));
            }
        }
    }

    /** 取出缓存的背景图并清空缓存 */
    public static Bitmap obtainBackgroundBitmap() {
        final Bitmap bitmap = cachedBitmap;
        // Because the field is cleared, a second call returns null, so only one reader receives
        // the bitmap.
        cachedBitmap = null;
        return bitmap;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binds the @ViewInject fields to the inflated view; everything in initImageLoader depends
        // on them.
        ViewUtils.inject(this, getView());
        initImageLoader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // The inflater is kept for addClassItem, which inflates rows later, once data arrives.
        return inflater.inflate(R.layout.channeled_fragment_cls_layout, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initImageLoader so the manager stops calling back into a
        // destroyed fragment.
        ChannelMainMannager.newInstance().removeObserver("channel_main_cls_envent",this,observer);
    }
}
