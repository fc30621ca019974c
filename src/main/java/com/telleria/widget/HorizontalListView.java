/*
 * Lays out adapter items side by side and scrolls them sideways, reusing views that leave the
 * screen. Each pass through onLayout clamps nextX, removes children that moved out, adds children
 * at either edge, then places all children from displayOffset. Gestures and flings only change
 * nextX or the Scroller and ask for a layout; while a fling runs, each pass posts another request.
 * Setting dataChanged makes the next pass rebuild the children while keeping the scroll offset.
 */
package com.telleria.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * 横向滚动列表。Children for adapter positions leftViewIndex+1 .. rightViewIndex-1 are laid out
 * from left to right; nextX is the wanted scroll offset (changed by scrolling and flinging,
 * HorizontalListGestureListener) and currentX the one laid out. Views scrolled out are recycled.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    ListAdapter adapter;
    /**
     * Adapter position just left of the first child; -1 while the first item is shown.
     */
    int leftViewIndex;
    /**
     * Position of the next item to add on the right; equal to the item count once the last item is
     * in.
     */
    private int rightViewIndex;
    private int currentX;
    int nextX;
    /**
     * Largest allowed scroll offset; Integer.MAX_VALUE until the last item has been measured, so
     * scrolling is not limited before then.
     */
    private int maxX;
    /**
     * Left edge of the first child, zero or negative.
     */
    private int displayOffset;
    boolean dataChanged;
    OnItemSelectedListener itemSelectedListener;
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;
    private Scroller scroller;
    private GestureDetector gesture;
    /**
     * Views removed by removeNonVisibleItems, handed back to adapter.getView as convertView; poll
     * gives null when empty, so the adapter makes a new view.
     */
    private final LinkedList<View> recycledViews = new LinkedList<View>();
    private final DataSetObserver dataObserver = new HorizontalListDataObserver(this);

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gesture = new GestureDetector(context, new HorizontalListGestureListener(this));
        initPosition();
    }

    private synchronized void initPosition() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
    }

    /** Back to the first item, all children dropped. */
    synchronized void reset() {
        initPosition();
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        recycledViews.clear();
        // Old recycled views were made by the previous adapter and may not suit the new one's
        // getView.
        reset();
    }

    private void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        // AT_MOST with the list's own size lets each child wrap its content without exceeding the
        // list.
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // Starting again at position 0 with nextX set to the old offset makes dx equal to minus
        // oldX, so fillList adds items until oldX plus the width is covered and positionItems
        // shifts them all left by oldX.
        if (dataChanged) {
            int oldX = currentX;
            initPosition();
            removeAllViewsInLayout();
            nextX = oldX;
            dataChanged = false;
        }
        // During a fling the offset comes from the Scroller rather than from gestures.
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }
        // dx is how far children move: going from currentX 100 to nextX 130 gives dx -30, shifting
        // every child 30 px left.
        int dx = currentX - nextX;
        // Removal comes first so its views are free for fillList; both test child edges with dx
        // added, because the children have not moved yet.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextX;
        if (!scroller.isFinished()) {
            post(new RequestLayoutRunnable(this));
        }
    }

    private void fillList(int dx) {
        View child = getChildAt(getChildCount() - 1);
        int edge = child != null ? child.getRight() : 0;
        while (edge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            child = adapter.getView(rightViewIndex, recycledViews.poll(), this);
            addAndMeasureChild(child, -1);
            edge += child.getMeasuredWidth();
            // The last item is in: scrolling may go exactly as far as shows its right edge.
            if (rightViewIndex == adapter.getCount() - 1) {
                // currentX plus edge is the right end of all content, so at currentX 0 with 700 px
                // of items in a 480 px list maxX becomes 220; content narrower than the list gives
                // 0, meaning no scrolling.
                maxX = Math.max(0, currentX + edge - getWidth());
            }
            rightViewIndex++;
        }
        child = getChildAt(0);
        edge = child != null ? child.getLeft() : 0;
        while (edge + dx > 0 && leftViewIndex >= 0) {
            child = adapter.getView(leftViewIndex, recycledViews.poll(), this);
            addAndMeasureChild(child, 0);
            edge -= child.getMeasuredWidth();
            leftViewIndex--;
            // Moving displayOffset left by the added width keeps the first child's left edge in
            // the right place.
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {
            // Advancing displayOffset past the removed width keeps the next child where it was.
            displayOffset += child.getMeasuredWidth();
            recycledViews.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // Removing on the right leaves displayOffset alone, since the first child does not move.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycledViews.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                // Children sit back to back from displayOffset, each at its measured size with its
                // top at 0.
                child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // Both the child views and the gesture detector see every event; either one can mark it
        // handled.
        handled |= gesture.onTouchEvent(ev);
        return handled;
    }

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            // Velocity is negated so a leftward swipe, which has negative velocityX, raises nextX
            // towards later items, bounded to 0..maxX.
            scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    boolean onDown(MotionEvent e) {
        // Returning true marks the down as handled, so the rest of the gesture keeps arriving.
        scroller.forceFinished(true);
        return true;
    }
}
