// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview): a ListView whose rows reveal a button menu on a left swipe.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_X = 1;
    private static final int TOUCH_Y = 2;
    private static final int TOUCH_SWALLOW = 3;

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private final int touchSlop;
    private int touchState = TOUCH_NONE;
    private float downX;
    private float downY;
    private int startScroll;
    private SwipeMenuRow touchedRow;
    private SwipeMenuRow openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    void onMenuItemClicked(SwipeMenuRow row, int index) {
        if (onMenuItemClickListener != null) {
            onMenuItemClickListener.onMenuItemClick(row.position, row.menu, index);
        }
        row.smoothTo(false);
        if (openRow == row) {
            openRow = null;
        }
    }

    private SwipeMenuRow rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuRow ? (SwipeMenuRow) child : null;
    }

    private void onDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        touchState = TOUCH_NONE;
        touchedRow = rowAt(downX, downY);
        startScroll = touchedRow != null ? touchedRow.getScrollX() : 0;
    }

    /** Decides between a horizontal swipe of the touched row and a vertical scroll of the list. */
    private void checkDirection(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        float dy = Math.abs(event.getY() - downY);
        if (dy > touchSlop && dy > dx) {
            touchState = TOUCH_Y;
        } else if (dx > touchSlop && touchedRow != null && touchedRow.hasMenu()) {
            touchState = TOUCH_X;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                if (openRow != null && openRow != touchedRow) {
                    // A touch outside the open row only closes it.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == TOUCH_NONE) {
                    checkDirection(event);
                }
                if (touchState == TOUCH_X) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                if (openRow != null && openRow != touchedRow) {
                    openRow.smoothTo(false);
                    openRow = null;
                    touchState = TOUCH_SWALLOW;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == TOUCH_NONE) {
                    checkDirection(event);
                    if (touchState == TOUCH_X) {
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (touchState == TOUCH_X) {
                    touchedRow.swipeTo(startScroll + (int) (downX - event.getX()));
                    return true;
                }
                if (touchState == TOUCH_SWALLOW) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchState == TOUCH_X) {
                    boolean open = touchedRow.getScrollX() > touchedRow.getMenuWidth() / 2;
                    touchedRow.smoothTo(open);
                    openRow = open ? touchedRow : null;
                    touchState = TOUCH_NONE;
                    return true;
                }
                if (touchState == TOUCH_SWALLOW) {
                    touchState = TOUCH_NONE;
                    return true;
                }
                touchState = TOUCH_NONE;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /** Wraps each item view of the caller's adapter in a row carrying a fresh menu from the creator. */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuRow row = convertView instanceof SwipeMenuRow ? (SwipeMenuRow) convertView : null;
            View content = adapter.getView(position, row != null ? row.content : convertView, parent);
            // With no creator set, this stub returns the caller's view unwrapped; the library's
            // adapter wraps every item in its menu layout even then.
            if (menuCreator == null) {
                return content;
            }
            int viewType = adapter.getItemViewType(position);
            if (row == null || row.content != content || row.viewType != viewType) {
                if (content.getParent() instanceof ViewGroup) {
                    ((ViewGroup) content.getParent()).removeView(content);
                }
                SwipeMenu menu = new SwipeMenu(getContext());
                menuCreator.create(menu);
                row = new SwipeMenuRow(content, menu, viewType, SwipeMenuListView.this);
            }
            if (row == openRow) {
                openRow = null;
            }
            row.closeNow();
            row.position = position;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
