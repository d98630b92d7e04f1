/*
 * Click listener that calls RadioActivity.access$9400 with true; RadioActivity$29 makes the same
 * call with false.
 */
package cn.v6.garnetro.ui.phone;

import android.view.View;

class RadioActivity$28 implements View.OnClickListener {
    final RadioActivity activity;

    RadioActivity$28(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RadioActivity.access$9400(this.activity, true);
    }
}
