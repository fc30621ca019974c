/*
 * Builds one single-line TextView per label inside a horizontal LinearLayout held by the scroll
 * view, and keeps size, colours and current index in fields that updateTabStyles applies to every
 * tab whenever a setter changes them. onDraw paints the underline under the child at
 * currentPosition, so moving the selection must go through setCurrentPosition to restyle, scroll
 * and redraw. Each tab gets a TabClickListener built with the strip, the tab and its index.
 */
package com.telleria.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleria.common.OnItemClickListener;

/**
 * 横向标签栏：一行文字标签，选中的标签用 selectedColor 显示并带下划线。Tabs share the width when
 * they fit and scroll otherwise; a click is passed to tabClickListener (TabClickListener).
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private String[] tabs = new String[0];
    private int currentPosition;
    private int textSize;
    private int textColor = 0xFF666666;
    private int selectedColor = 0xFFFF5D90;
    private final int indicatorHeight;
    /**
     * Package-visible; set by setTabOnClickListener and null until then.
     */
    OnItemClickListener tabClickListener;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab row to the strip's width when the tabs are narrower, so
        // their equal weights share the space; wider rows scroll instead.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A scroll view, being a ViewGroup, skips onDraw by default; without this the underline
        // would never be drawn.
        setWillNotDraw(false);
        // 14sp in pixels, for example 28 at a scaled density of 2.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        // 2dp underline height, for example 4 pixels at density 2.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabOnClickListener(OnItemClickListener listener) {
        tabClickListener = listener;
    }

    public String[] getTabs() {
        return tabs;
    }

    /** Rebuilds all tabs; the current position is kept. */
    public void setTabsText(String[] tabs) {
        this.tabs = tabs;
        tabsContainer.removeAllViews();
        // Padding is taken from the text size at build time, so a later setTextSize does not
        // change it.
        int padding = textSize;
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabs[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setOnClickListener(new TabClickListener(this, tab, i));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        // Styles the new tabs; currentPosition is not reset, and an index past the new count
        // highlights and underlines nothing because getChildAt returns null.
        updateTabStyles();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab: a tab at left 600 and 200 wide in a 480-wide strip scrolls to 600 -
            // 140 = 460; a negative target is clamped to 0 by the scroll.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    /** Text size in pixels. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == currentPosition ? selectedColor : textColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab != null) {
            indicatorPaint.setColor(selectedColor);
            // Drawn in the scroll content's coordinates, so the underline moves with the tabs.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
