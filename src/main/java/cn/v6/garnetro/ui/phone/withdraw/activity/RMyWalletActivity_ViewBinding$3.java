package cn.v6.garnetro.ui.phone.withdraw.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends iv_charge clicks to onClick(View), and gotoRecharge adds its own fast double-click check
 * on top.
 */
class RMyWalletActivity_ViewBinding$3 extends DebouncingOnClickListener {
    final RMyWalletActivity_ViewBinding bindingRef;
    final RMyWalletActivity activityRef;

    RMyWalletActivity_ViewBinding$3(RMyWalletActivity_ViewBinding binding, RMyWalletActivity activity) {
        super();
        bindingRef = binding;
        activityRef = activity;
    }

    @Override
    public void doClick(View view) {
        activityRef.onClick(view);
    }
}
