/*
 * Click listener that calls RadioActivity.access$9400 with false, the opposite flag to
 * RadioActivity$28.
 */
package cn.v6.garnetro.ui.phone;

import android.view.View;

class RadioActivity$29 implements View.OnClickListener {
    final RadioActivity activity;

    RadioActivity$29(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RadioActivity.access$9400(this.activity, false);
    }
}
