/*
 * Passes a click on the back view to the activity's back method, after the debouncing base class
 * drops rapid repeat clicks.
 */
package cn.v6.garnetro.ui.phone;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final EditUserNameActivity_ViewBinding binding;
    final EditUserNameActivity target;

    BackClickListener(EditUserNameActivity_ViewBinding viewBinding, EditUserNameActivity activity) {
        super();
        binding = viewBinding;
        target = activity;
    }

    @Override
    public void doClick(View view) {
        target.back();
    }
}
