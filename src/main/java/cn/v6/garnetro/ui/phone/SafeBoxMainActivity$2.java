package cn.v6.garnetro.ui.phone;

import android.view.View;

class SafeBoxMainActivity$2 implements View.OnClickListener {

    final SafeBoxMainActivity activity;

    SafeBoxMainActivity$2(SafeBoxMainActivity activity) {
        this.activity = activity;
    }

    /**
     * The back icon behaves the same as the system back key.
     */
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
