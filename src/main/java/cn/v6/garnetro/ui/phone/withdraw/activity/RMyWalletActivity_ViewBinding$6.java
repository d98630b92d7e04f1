package cn.v6.garnetro.ui.phone.withdraw.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends layout_yellow_zuan clicks to onClick(View), which opens RMyEarningsActivity with "Y" for a
 * result.
 */
class RMyWalletActivity_ViewBinding$6 extends DebouncingOnClickListener {
    final RMyWalletActivity_ViewBinding bindingRef;
    final RMyWalletActivity activityRef;

    RMyWalletActivity_ViewBinding$6(RMyWalletActivity_ViewBinding binding, RMyWalletActivity activity) {
        super();
        bindingRef = binding;
        activityRef = activity;
    }

    @Override
    public void doClick(View view) {
        activityRef.onClick(view);
    }
}
