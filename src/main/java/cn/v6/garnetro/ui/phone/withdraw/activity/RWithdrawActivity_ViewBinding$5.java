package cn.v6.garnetro.ui.phone.withdraw.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes debounced clicks on the back row to clickViewForBack, which finishes the activity.
 */
class RWithdrawActivity_ViewBinding$5 extends DebouncingOnClickListener {
    final RWithdrawActivity_ViewBinding binding;
    final RWithdrawActivity activity;

    RWithdrawActivity_ViewBinding$5(RWithdrawActivity_ViewBinding binding, RWithdrawActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.clickViewForBack();
    }
}
