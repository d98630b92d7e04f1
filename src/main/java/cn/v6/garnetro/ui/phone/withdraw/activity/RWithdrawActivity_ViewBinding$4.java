package cn.v6.garnetro.ui.phone.withdraw.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes debounced clicks on the submit button to clickView, which dispatches by view id.
 */
class RWithdrawActivity_ViewBinding$4 extends DebouncingOnClickListener {
    final RWithdrawActivity_ViewBinding binding;
    final RWithdrawActivity activity;

    RWithdrawActivity_ViewBinding$4(RWithdrawActivity_ViewBinding binding, RWithdrawActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.clickView(view);
    }
}
