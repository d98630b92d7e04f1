/*
 * Passes a click on the save view to the activity's save method, after the debouncing base class
 * drops rapid repeat clicks.
 */
package cn.v6.garnetro.ui.phone;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SaveClickListener extends DebouncingOnClickListener {
    final EditUserNameActivity_ViewBinding binding;
    final EditUserNameActivity target;

    SaveClickListener(EditUserNameActivity_ViewBinding viewBinding, EditUserNameActivity activity) {
        super();
        binding = viewBinding;
        target = activity;
    }

    @Override
    public void doClick(View view) {
        target.save();
    }
}
