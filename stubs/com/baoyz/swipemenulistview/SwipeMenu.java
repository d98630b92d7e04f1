// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview): the menu one list row reveals.
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    private final Context context;
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
