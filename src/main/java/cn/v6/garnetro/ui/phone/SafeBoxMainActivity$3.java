package cn.v6.garnetro.ui.phone;

import android.content.Intent;
import android.view.View;

class SafeBoxMainActivity$3 implements View.OnClickListener {

    final SafeBoxMainActivity activity;

    SafeBoxMainActivity$3(SafeBoxMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the record list, and no extras are passed to SafeBoxRecordActivity.
     */
    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SafeBoxRecordActivity.class));
    }
}
