package cn.v6.garnetro.ui.phone;

import android.view.View;

/**
 * Title bar back button.
 */
class SafeBoxRecordActivity$1 implements View.OnClickListener {
    final SafeBoxRecordActivity outerActivity;

    SafeBoxRecordActivity$1(SafeBoxRecordActivity activity) {
        outerActivity = activity;
    }

    @Override
    public void onClick(View view) {
        outerActivity.onBackPressed();
    }
}
