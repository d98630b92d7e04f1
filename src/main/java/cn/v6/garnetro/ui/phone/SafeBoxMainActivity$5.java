package cn.v6.garnetro.ui.phone;

import android.content.Intent;
import android.view.View;

class SafeBoxMainActivity$5 implements View.OnClickListener {

    final SafeBoxMainActivity activity;

    SafeBoxMainActivity$5(SafeBoxMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Put in passes operation 1 to the page that the operation button opens with 0.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SafeBoxOperationActivity.class);
        intent.putExtra(SafeBoxMainActivity.INTENT_OPERATION, 1);
        activity.startActivity(intent);
    }
}
