/*
 * Builds one category block, an optional title above a three-column grid of the children's names,
 * and opens a screen when a child is tapped. The grid's adapter holds the names in the same order
 * as childs, so a tapped position indexes straight back into childs in onItemClick. Callers add
 * the block to their layout through getView.
 */
package com.telleria.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleria.activity.store.StoreChildClassActivity;
import com.telleria.activity.store.StoreChildTryListActivity;
import com.telleria.bean.ClassityBean;
import com.telleria.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个大分类：标题加小分类网格。Tapping a child opens its goods list (StoreChildClassActivity with
 * the "ClassityBean" extra), or the trial list for the path "try".
 */
public class CategoryView implements AdapterView.OnItemClickListener {
    private final Context context;
    /**
     * The grid positions only line up with this list's order as it was when the names were copied,
     * so reordering or editing it afterwards would make a tap open a different child.
     */
    private final List<ClassityBean> childs;
    private final LinearLayout view;

    public CategoryView(Context context, String title, List<ClassityBean> childs) {
        this.context = context;
        this.childs = childs;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        // isNoEmpty also turns away blank text and the literal text "null", so none of those adds
        // an empty title row.
        if (StringUtils.isNoEmpty(title)) {
            TextView titleText = new TextView(context);
            titleText.setText(title);
            view.addView(titleText);
        }
        List<String> names = new ArrayList<String>();
        for (ClassityBean child : childs) {
            names.add(child.name);
        }
        ScrollViewGridView grid = new ScrollViewGridView(context);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
        grid.setOnItemClickListener(this);
        view.addView(grid);
    }

    public View getView() {
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The grid index equals the index in childs because names was filled by the same loop in
        // the same order.
        ClassityBean child = childs.get(position);
        Intent intent;
        // The trial screen is opened without the bean extra; only the goods list receives the
        // tapped child.
        if ("try".equals(child.path)) {
            intent = new Intent(context, StoreChildTryListActivity.class);
        } else {
            intent = new Intent(context, StoreChildClassActivity.class);
            intent.putExtra("ClassityBean", child);
        }
        context.startActivity(intent);
    }
}
