package cn.v6.garnetro.ui.IM;

import android.os.Bundle;

import cn.v6.garnetro.R;

/**
 * Legacy IM blacklist: hosts IMBlackListFragment, which reports its errors and toasts through
 * this activity.
 */
public class IMBlackListActivity extends IMSlidingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_wrap_of_framelayout);
        setBehindContentView(R.layout.phone_room_behind);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.id_fragme_content, IMBlackListFragment.newInstance())
                    .commit();
        }
    }
}
