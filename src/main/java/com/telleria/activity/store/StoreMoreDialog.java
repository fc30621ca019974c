/*
 * Category picker dialog. It builds a grid with one entry per category from two parallel arrays of
 * icon and title resource ids and sets a blurred bitmap as the root background. The back layout
 * dismisses the dialog, and grid clicks go to StoreMoreItemClickListener.
 */
package com.telleria.activity.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telleria.adapter.CommonAdapter;
import com.telleria.util.BitmapTools;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.HashMap;

public class StoreMoreDialog extends AnimatedDialog {

    private CommonAdapter<HashMap<String, Object>> adapter;
    private ArrayList<HashMap<String, Object>> data;
    /**
     * Icons per category; their order and length drive both the grid and
     * StoreMoreItemClickListener, which treats the last index as the trial center.
     */
    static final int[] logo = { R.drawable.vmallicon_fooddrink,
            R.drawable.vmallicon_healthy, R.drawable.vmallicon_seafood,
            R.drawable.vmallicon_maternalchild,
            R.drawable.vmallicon_cosmetic, R.drawable.vmallicon_others,
            R.drawable.vmallicon_try };
    /**
     * Titles matched to logo by index; this array needs at least logo.length entries, or building
     * the data throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] logosTitle = {
            R.string.food_and_drink,
            R.string.health,
            R.string.seafood,
            R.string.maternalchild,
            R.string.cosmetic,
            R.string.other_goods,
            R.string.try_center
    };

    /**
     * Constructor context, kept here and used for inflation, for resources in the adapter and for
     * starting activities on item clicks.
     */
    Context context2;

    public StoreMoreDialog(Context context) {
        super(context);
        this.context2 = context;
        initView();
    }

    public StoreMoreDialog(Context context, int theme) {
        super(context, theme);
        this.context2 = context;
        initView();
    }

    private void initView() {

        LayoutInflater mInflater = LayoutInflater.from(context2);
        final View contentView = mInflater.inflate(R.layout.store_more_dialog_layout, null);

        GridView categoryGrid = (GridView) contentView.findViewById(R.id.gridview);
        LinearLayout backLayout = (LinearLayout) contentView.findViewById(R.id.linear_back);

        RelativeLayout root = (RelativeLayout) contentView.findViewById(R.id.root);

        // The blurred bitmap comes from BitmapTools using context2 and becomes the root layout's
        // background.
        Bitmap mBitmap = BitmapTools.getBlurBitmap(context2);

        BitmapDrawable mBitmapDrawable;

        mBitmapDrawable = new BitmapDrawable(mBitmap);
        root.setBackgroundDrawable(mBitmapDrawable);

        data = new ArrayList<HashMap<String, Object>>();

        // Each map holds the keys icon and title with Integer resource ids; for example, index 4
        // pairs the cosmetic icon with the cosmetic title.
        for (int i = 0; i < logo.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("icon", logo[i]);
            map.put("title", logosTitle[i]);
            data.add(map);
        }

        adapter = new StoreMoreAdapter(this, context2, data, R.layout.store_more_item);
        categoryGrid.setAdapter(adapter);

        setContentView(contentView);
        backLayout.setOnClickListener(new DialogDismissClickListener(this));

        categoryGrid.setOnItemClickListener(new StoreMoreItemClickListener(this));
    }
}
