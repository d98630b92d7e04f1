package cn.v6.garnetro.ui.phone.withdraw.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends layout_xin_zhuan clicks to onClick(View), which opens RMyEarningsActivity with "Z" for a
 * result.
 */
class RMyWalletActivity_ViewBinding$4 extends DebouncingOnClickListener {
    final RMyWalletActivity_ViewBinding bindingRef;
    final RMyWalletActivity activityRef;

    RMyWalletActivity_ViewBinding$4(RMyWalletActivity_ViewBinding binding, RMyWalletActivity activity) {
        super();
        bindingRef = binding;
        activityRef = activity;
    }

    @Override
    public void doClick(View view) {
        activityRef.onClick(view);
    }
}
