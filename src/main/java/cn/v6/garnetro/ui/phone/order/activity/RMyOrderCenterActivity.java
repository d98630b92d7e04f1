/*
 * Shows one or two MyOrderCenterFragment pages in one container, switched by two tabs. onCreate
 * reuses fragments found by tag or adds new ones, then sets their type. It hides the anchor tab
 * unless the voice-anchor flag is set. select then shows one page and hides the other.
 * anchorFragment stays null for non-anchors, and both select and onClick check for that.
 */
package cn.v6.garnetro.ui.phone.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ui.phone.order.fragment.MyOrderCenterFragment;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;

/**
 * My orders: the orders I placed (type "1"); a voice anchor also gets the orders placed with
 * them (type "2").
 */
public class RMyOrderCenterActivity extends BaseFragmentActivity implements View.OnClickListener {

    private static final String KEY_VOICE_ANCHOR = "isVoiceAnchor";

    private TextView userTab;
    private TextView anchorTab;
    private MyOrderCenterFragment userFragment;
    private MyOrderCenterFragment anchorFragment;

    /**
     * Starts the screen without a result; the flag decides whether the second tab and its fragment
     * exist.
     */
    public static void startRMyOrderCenterActivity(Activity activity, boolean isVoiceAnchor) {
        Intent intent = new Intent(activity, RMyOrderCenterActivity.class);
        intent.putExtra(KEY_VOICE_ANCHOR, isVoiceAnchor);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_center);
        ((TextView) findViewById(R.id.tv_common_trans_title)).setText("订单中心");
        findViewById(R.id.rl_common_trans_back).setOnClickListener(this);
        userTab = (TextView) findViewById(R.id.tv_order_center_user);
        anchorTab = (TextView) findViewById(R.id.tv_order_center_anchor);
        userTab.setOnClickListener(this);
        anchorTab.setOnClickListener(this);

        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The tag lookup reuses a fragment restored after re-creation, so it is not added twice;
        // setType is still applied to both new and reused fragments.
        userFragment = (MyOrderCenterFragment) getSupportFragmentManager().findFragmentByTag("order_user");
        if (userFragment == null) {
            userFragment = new MyOrderCenterFragment();
            transaction.add(R.id.fl_order_center_container, userFragment, "order_user");
        }
        userFragment.setType("1");
        // A missing extra counts as not an anchor.
        if (getIntent().getBooleanExtra(KEY_VOICE_ANCHOR, false)) {
            anchorFragment = (MyOrderCenterFragment) getSupportFragmentManager().findFragmentByTag("order_anchor");
            if (anchorFragment == null) {
                anchorFragment = new MyOrderCenterFragment();
                transaction.add(R.id.fl_order_center_container, anchorFragment, "order_anchor");
            }
            anchorFragment.setType("2");
        } else {
            anchorTab.setVisibility(View.GONE);
        }
        transaction.commit();
        // Opens on the user tab; this commit follows the one that added the fragments.
        select(true);
    }

    private void select(boolean user) {
        userTab.setSelected(user);
        anchorTab.setSelected(!user);
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // With no anchor fragment, user is always true here, because select(false) is reached only
        // when anchorFragment is set, so userFragment is shown and nothing is hidden.
        transaction.show(user ? userFragment : anchorFragment);
        if (anchorFragment != null) {
            transaction.hide(user ? anchorFragment : userFragment);
        }
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_common_trans_back) {
            finish();
        } else if (v == userTab) {
            select(true);
        } else if (v == anchorTab && anchorFragment != null) {
            select(false);
        }
    }
}
