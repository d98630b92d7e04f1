/*
 * Shows one match outcome: the vs image appears, the chengfa container is hidden, the right icon
 * is set to icon_im_shibai and the left to icon_im_shengli, and then both icons are made visible.
 */
package cn.v6.garnetro.ui.phone;

import android.view.View;

import cn.v6.garnetro.R;

class RadioActivity$100$1 implements Runnable {
    final RadioActivity$100 owner;

    @Override
    public void run() {
        // Touches views, so it runs on the UI thread; RadioActivity$100 posts it there.
        this.owner.activity.vsImage.setVisibility(View.VISIBLE);
        RadioActivity host = this.owner.activity;
        host.chengfaContainer.setVisibility(View.GONE);
        host = this.owner.activity;
        host.resultRightIcon.setImageResource(R.drawable.icon_im_shibai);
        host = this.owner.activity;
        host.resultLeftIcon.setImageResource(R.drawable.icon_im_shengli);
        host = this.owner.activity;
        host.resultLeftIcon.setVisibility(View.VISIBLE);
        host = this.owner.activity;
        host.resultRightIcon.setVisibility(View.VISIBLE);
    }

    RadioActivity$100$1(RadioActivity$100 owner) {
        this.owner = owner;
    }
}
