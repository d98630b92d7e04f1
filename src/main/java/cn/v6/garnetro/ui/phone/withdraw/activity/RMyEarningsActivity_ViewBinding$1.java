package cn.v6.garnetro.ui.phone.withdraw.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends back-row clicks to the activity's no-argument onClick. The debouncing base ignores rapid
 * repeat clicks.
 */
class RMyEarningsActivity_ViewBinding$1 extends DebouncingOnClickListener {
    final RMyEarningsActivity_ViewBinding bindingRef;
    final RMyEarningsActivity activityRef;

    RMyEarningsActivity_ViewBinding$1(RMyEarningsActivity_ViewBinding binding, RMyEarningsActivity activity) {
        super();
        bindingRef = binding;
        activityRef = activity;
    }

    @Override
    public void doClick(View view) {
        activityRef.onClick();
    }
}
