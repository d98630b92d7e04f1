package cn.v6.garnetro.ui.phone;

import android.content.Intent;
import android.view.View;

class SafeBoxMainActivity$4 implements View.OnClickListener {

    final SafeBoxMainActivity activity;

    SafeBoxMainActivity$4(SafeBoxMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes operation 0; the put-in button opens the same page with 1, so this value selects the
     * mode.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SafeBoxOperationActivity.class);
        intent.putExtra(SafeBoxMainActivity.INTENT_OPERATION, 0);
        activity.startActivity(intent);
    }
}
