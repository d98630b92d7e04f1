package cn.v6.garnetro.ui.phone;

import android.view.View;

/**
 * Title bar back button.
 */
class SafeBoxOperationActivity$3 implements View.OnClickListener {
    final SafeBoxOperationActivity outerActivity;

    SafeBoxOperationActivity$3(SafeBoxOperationActivity activity) {
        outerActivity = activity;
    }

    @Override
    public void onClick(View view) {
        outerActivity.onBackPressed();
    }
}
