/*
 * Pager click listener that passes the clicked type and value to RadioActivity$25$1 on the UI
 * thread, where the login check and the follow-up run.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.widgets.RoomWidgetViewPager;

class RadioActivity$25 implements RoomWidgetViewPager.ClickItemListener {
    final RadioActivity activity;

    RadioActivity$25(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickItem(final String type, final long value) {
        this.activity.runOnUiThread(new RadioActivity$25$1(this, type, value));
    }
}
