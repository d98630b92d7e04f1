/*
 * Swaps the vs image for icon_pingju; RadioActivity$101 posts it to the UI thread because it
 * touches a view.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.R;

class RadioActivity$101$1 implements Runnable {
    final RadioActivity$101 owner;

    @Override
    public void run() {
        this.owner.activity.vsImage.setImageResource(R.drawable.icon_pingju);
    }

    RadioActivity$101$1(RadioActivity$101 owner) {
        this.owner = owner;
    }
}
