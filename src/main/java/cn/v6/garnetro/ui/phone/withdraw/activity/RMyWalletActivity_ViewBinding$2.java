package cn.v6.garnetro.ui.phone.withdraw.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends back-row clicks to onClick(View), which ends in onBackPressed. The debouncing base ignores
 * rapid repeats.
 */
class RMyWalletActivity_ViewBinding$2 extends DebouncingOnClickListener {
    final RMyWalletActivity_ViewBinding bindingRef;
    final RMyWalletActivity activityRef;

    RMyWalletActivity_ViewBinding$2(RMyWalletActivity_ViewBinding binding, RMyWalletActivity activity) {
        super();
        bindingRef = binding;
        activityRef = activity;
    }

    @Override
    public void doClick(View view) {
        activityRef.onClick(view);
    }
}
