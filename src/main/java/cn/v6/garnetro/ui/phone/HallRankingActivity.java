/*
 * Hosts one ranking fragment in R.id.container. On a fresh start it builds a
 * RankingPartitionFragment, gives it a "position" argument copied from the launching intent and
 * adds it. On recreation it takes back the fragment the fragment manager restored instead of
 * adding another.
 */
package cn.v6.garnetro.ui.phone;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Window;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ui.fragment.RankingPartitionFragment;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;

public class HallRankingActivity extends BaseFragmentActivity {

    private Fragment rankingFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_hall_hanking_layout);
        // A null bundle means a fresh start; after a restore the fragment already exists, and
        // adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            addRankingFragment();
        } else {
            rankingFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    private void addRankingFragment() {
        if (rankingFragment == null) {
            rankingFragment = RankingPartitionFragment.newInstance();
        }
        Bundle bundle = new Bundle();
        // If the intent has no "position" extra, the fragment gets 0.
        bundle.putInt("position", getIntent().getIntExtra("position", 0));
        rankingFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.container, rankingFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
