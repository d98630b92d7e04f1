package cn.v6.garnetro.ui.phone.withdraw.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends tv_my_withdraw clicks to onClick(View), which starts RWithdrawActivity. The debouncing
 * base ignores rapid repeats.
 */
class RMyWalletActivity_ViewBinding$5 extends DebouncingOnClickListener {
    final RMyWalletActivity_ViewBinding bindingRef;
    final RMyWalletActivity activityRef;

    RMyWalletActivity_ViewBinding$5(RMyWalletActivity_ViewBinding binding, RMyWalletActivity activity) {
        super();
        bindingRef = binding;
        activityRef = activity;
    }

    @Override
    public void doClick(View view) {
        activityRef.onClick(view);
    }
}
