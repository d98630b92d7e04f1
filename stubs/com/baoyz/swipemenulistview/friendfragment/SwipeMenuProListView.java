// Stand-in for the custom swipe-menu ListView of the friends list (com.baoyz.swipemenulistview.friendfragment).
package com.baoyz.swipemenulistview.friendfragment;

import android.content.Context;
import android.util.AttributeSet;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class SwipeMenuProListView extends SwipeMenuListView {

    public SwipeMenuProListView(Context context) {
        super(context);
    }

    public SwipeMenuProListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
