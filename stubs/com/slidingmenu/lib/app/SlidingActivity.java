// Stand-in for SlidingMenu's SlidingActivity (com.slidingmenu.lib.app, customized copy): the app's base activity plus a SlidingMenu around its content.
package com.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.v6.garnetro.v6library.base.BaseFragmentActivity;

import com.slidingmenu.lib.SlidingMenu;

public class SlidingActivity extends BaseFragmentActivity {

    private SlidingMenu slidingMenu;

    public SlidingMenu getSlidingMenu() {
        if (slidingMenu == null) {
            slidingMenu = new SlidingMenu(this);
        }
        return slidingMenu;
    }

    public void setBehindContentView(int layoutResID) {
        getSlidingMenu().setMenu(getLayoutInflater().inflate(layoutResID, null));
    }

    public void showMenu() {
        getSlidingMenu().showMenu();
    }

    /** Once onCreate has set the content, it is moved into the menu's above container. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        SlidingMenu menu = getSlidingMenu();
        if (content == null || menu.getParent() != null) {
            return;
        }
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            content.removeViewAt(0);
            menu.getAboveContainer().addView(child, lp);
        }
        content.addView(menu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
