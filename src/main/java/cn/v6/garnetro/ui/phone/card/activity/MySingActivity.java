/*
 * Shows two lists of sing entries in one container, each a MySingFragment, and switches between
 * them with two tabs. onCreate reuses fragments restored by tag or adds a new pair, sets each
 * one's type, and opens the reply tab when the intent has a "singid" extra. select shows the
 * selected tab's fragment and hides the other.
 */
package cn.v6.garnetro.ui.phone.card.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ui.phone.card.fragment.MySingFragment;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;

/**
 * "My sing": the lines I answered (type "1") and the answers to my lines (type "2"), one
 * MySingFragment each. Router ACTION_SING_ACTIVITY (extra "singid" from the H5 page) opens the
 * answers to my lines.
 */
public class MySingActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView mineTab;
    private TextView replyTab;
    private MySingFragment mineFragment;
    private MySingFragment replyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sing);
        ((TextView) findViewById(R.id.tv_common_trans_title)).setText("我的唱一句");
        findViewById(R.id.rl_common_trans_back).setOnClickListener(this);
        mineTab = (TextView) findViewById(R.id.tv_my_sing_mine);
        replyTab = (TextView) findViewById(R.id.tv_my_sing_reply);
        mineTab.setOnClickListener(this);
        replyTab.setOnClickListener(this);
        // After recreation the fragments are found by tag, so they are not added a second time.
        mineFragment = (MySingFragment) getSupportFragmentManager().findFragmentByTag("mine");
        replyFragment = (MySingFragment) getSupportFragmentManager().findFragmentByTag("reply");
        if (mineFragment == null || replyFragment == null) {
            mineFragment = new MySingFragment();
            replyFragment = new MySingFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_my_sing_container, mineFragment, "mine")
                    .add(R.id.fl_my_sing_container, replyFragment, "reply")
                    .commit();
        }
        // Types are set on every create, for restored and new fragments alike.
        mineFragment.setType("1");
        replyFragment.setType("2");
        select(getIntent().hasExtra("singid") ? replyTab : mineTab);
    }

    private void select(TextView tab) {
        // Any tab other than mineTab counts as the reply tab.
        boolean mine = tab == mineTab;
        mineTab.setSelected(mine);
        replyTab.setSelected(!mine);
        // Both fragments stay added and only their visibility changes, so switching tabs doesn't
        // rebuild either list.
        getSupportFragmentManager().beginTransaction()
                .show(mine ? mineFragment : replyFragment)
                .hide(mine ? replyFragment : mineFragment)
                .commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_common_trans_back) {
            finish();
        } else if (v == mineTab || v == replyTab) {
            select((TextView) v);
        }
    }
}
