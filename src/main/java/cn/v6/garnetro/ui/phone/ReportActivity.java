package cn.v6.garnetro.ui.phone;

import android.os.Bundle;

import cn.v6.garnetro.ui.phone.order.activity.RadioReportActivity;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;

/**
 * Report a user from the room user card (extra "uid"): hands over to the report form of the
 * voice rooms.
 */
public class ReportActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RadioReportActivity.startSelf(this, "1", getIntent().getStringExtra("uid"), 0);
        finish();
    }
}
