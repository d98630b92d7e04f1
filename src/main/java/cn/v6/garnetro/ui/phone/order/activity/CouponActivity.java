/*
 * Hosts up to three CouponFragment pages in one container and switches between them with a row of
 * three tab labels. onCreate adds or reuses one fragment per shown state and passes it the state,
 * mode, total price and this activity as callback. It then shows the first page. The fragments
 * report their counts back through loadDataSucess, which writes them into the tab titles. Tabs
 * beyond the shown count are hidden and ignored by clicks.
 */
package cn.v6.garnetro.ui.phone.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.RCouponInterface;
import cn.v6.garnetro.ui.phone.order.fragment.CouponFragment;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;

/**
 * My coupons. From the "me" tab (isFromHome) it shows the unused, used and expired lists; when
 * an order picks a coupon (for result) only the unused list, and a tap returns the coupon
 * (CouponFragment sets result 101 with "bean" and "totalprice").
 */
public class CouponActivity extends BaseFragmentActivity implements View.OnClickListener, RCouponInterface.RCouponCallback {

    /**
     * Intent extra keys shared by startSelf and onCreate.
     */
    private static final String KEY_TOTAL_PRICE = "totalPrice";
    private static final String KEY_FROM_HOME = "isFromHome";
    /** Coupon states sent as "status": unused, used, expired. */
    private static final String[] STATES = {"1", "2", "3"};
    /**
     * Tab titles, index-aligned with STATES.
     */
    private static final String[] TITLES = {"未使用", "已使用", "已过期"};

    private TextView[] tabs;
    private CouponFragment[] fragments;

    /**
     * A negative requestCode opens the screen without expecting a result. Zero or above uses
     * startActivityForResult, so a picked coupon can come back; for example, startSelf(a, -1, 0,
     * true) just starts it.
     */
    public static void startSelf(Activity activity, int requestCode, int totalPrice, boolean isFromHome) {
        Intent intent = new Intent(activity, CouponActivity.class);
        intent.putExtra(KEY_TOTAL_PRICE, totalPrice);
        intent.putExtra(KEY_FROM_HOME, isFromHome);
        if (requestCode < 0) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ((TextView) findViewById(R.id.tv_common_trans_title)).setText("我的优惠券");
        findViewById(R.id.rl_common_trans_back).setOnClickListener(this);
        // A missing flag counts as coming from home, which gives all three tabs; a missing price
        // counts as 0.
        boolean isFromHome = getIntent().getBooleanExtra(KEY_FROM_HOME, true);
        int totalPrice = getIntent().getIntExtra(KEY_TOTAL_PRICE, 0);

        tabs = new TextView[]{(TextView) findViewById(R.id.tv_coupon_not_used),
                (TextView) findViewById(R.id.tv_coupon_used), (TextView) findViewById(R.id.tv_coupon_invalid)};
        // count is 3 from home and 1 otherwise, so fragments holds only the unused page and its
        // length bounds every later loop over fragments.
        int count = isFromHome ? STATES.length : 1;
        fragments = new CouponFragment[count];
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < STATES.length; i++) {
            tabs[i].setText(TITLES[i]);
            tabs[i].setOnClickListener(this);
            tabs[i].setVisibility(i < count ? View.VISIBLE : View.GONE);
            if (i < count) {
                // Tags such as "coupon_1" let a re-created activity find the fragments the
                // FragmentManager restored, so they are reconfigured instead of added a second
                // time.
                String tag = "coupon_" + STATES[i];
                CouponFragment fragment = (CouponFragment) getSupportFragmentManager().findFragmentByTag(tag);
                boolean restored = fragment != null;
                if (!restored) {
                    fragment = new CouponFragment();
                }
                // These setters run for restored and new fragments alike, so both get this
                // intent's state, mode, price and callback.
                fragment.setState(STATES[i]);
                fragment.setIsFormHome(isFromHome);
                fragment.setTotalPrice(totalPrice);
                fragment.setmCallback(this);
                fragments[i] = fragment;
                if (!restored) {
                    transaction.add(R.id.fl_coupon_container, fragment, tag);
                }
            }
        }
        transaction.commit();
        // select commits a second transaction after the one that added the fragments, so its
        // show/hide applies to pages that are already added.
        select(0);
    }

    private void select(int index) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Loops over fragments, not tabs, so in single-page mode only index 0 is shown and
        // selected.
        for (int i = 0; i < fragments.length; i++) {
            tabs[i].setSelected(i == index);
            Fragment fragment = fragments[i];
            if (i == index) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_common_trans_back) {
            finish();
            return;
        }
        // Only tabs backed by a fragment switch pages; a click on a hidden tab's index is never
        // matched.
        for (int i = 0; i < fragments.length; i++) {
            if (v == tabs[i]) {
                select(i);
            }
        }
    }

    @Override
    public void loadDataSucess(String notUsed, String used, String invalid) {
        // Counts arrive in STATES order, and all three tabs get them even when only the first is
        // visible, for example "未使用(2)".
        String[] counts = {notUsed, used, invalid};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setText(TITLES[i] + "(" + counts[i] + ")");
        }
    }
}
