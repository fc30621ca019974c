/*
 * Turns gestures into HorizontalListView actions. Down and fling events go straight to the list. A
 * scroll adds its horizontal distance to nextX under the list's lock and asks for a layout pass. A
 * single tap or long press is hit-tested against each visible child in screen coordinates. The
 * first child hit is reported to the listeners with adapter position leftViewIndex + 1 + i.
 */
package com.telleria.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    HorizontalListGestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    /**
     * Compares the event's raw screen coordinates with the child's on-screen bounds, so both are
     * in the same space whatever the list's scroll offset. Example: a child at screen x 100 that
     * is 50 wide contains raw x 120 but not 150, because Rect.contains excludes the right and
     * bottom edges.
     */
    private boolean isEventOnView(MotionEvent motionEvent, View view) {
        Rect relHitRect = new Rect();
        int[] listViewCoords = new int[2];
        view.getLocationOnScreen(listViewCoords);
        int x = (int) motionEvent.getRawX();
        int y = (int) motionEvent.getRawY();

        int left = listViewCoords[0];
        int right = left + view.getWidth();
        int top = listViewCoords[1];
        int bottom = top + view.getHeight();

        relHitRect.set(left, top, right, bottom);
        return relHitRect.contains(x, y);
    }

    @Override
    public boolean onDown(MotionEvent arg0) {
        return listView.onDown(arg0);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return listView.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // The first child hit ends the loop, even when no long-click listener is set. Example:
        // with leftViewIndex 2, the third child (i = 2) is reported as position 5, with
        // adapter.getItemId(5) as its id.
        int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = listView.getChildAt(i);
            if (isEventOnView(e, child)) {
                if (listView.itemLongClickListener != null) {
                    listView.itemLongClickListener.onItemLongClick(listView, child, listView.leftViewIndex
                            + 1 + i, listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                }
                break;
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        synchronized (listView) {
            // GestureDetector passes the previous x minus the current x, so dragging left gives a
            // positive distance and increases nextX. The int cast drops the fraction of each
            // event, so 2.7 adds 2.
            listView.nextX += (int) distanceX;
        }
        // The layout request is made outside the lock; the new nextX is applied in the next layout
        // pass.
        listView.requestLayout();

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Uses the same index mapping as onLongPress. Both the click listener and the selected
        // listener fire for the same child. The method returns true even when no child is hit.
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            if (isEventOnView(e, child)) {
                if (listView.itemClickListener != null) {
                    listView.itemClickListener.onItemClick(listView, child, listView.leftViewIndex
                            + 1 + i, listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                }
                if (listView.itemSelectedListener != null) {
                    listView.itemSelectedListener.onItemSelected(listView, child,
                            listView.leftViewIndex + 1 + i, listView.adapter
                                    .getItemId(listView.leftViewIndex + 1 + i));
                }
                break;
            }
        }
        return true;
    }
}
