package cn.v6.garnetro.ui.phone.master.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the back button. It forwards to the activity's onClick, and the debouncing
 * base drops a rapid repeat tap.
 */
class RelieveMasterApprenticeActivity_ViewBinding$1 extends DebouncingOnClickListener {
    final RelieveMasterApprenticeActivity_ViewBinding binding;
    final RelieveMasterApprenticeActivity target;

    RelieveMasterApprenticeActivity_ViewBinding$1(RelieveMasterApprenticeActivity_ViewBinding binding, RelieveMasterApprenticeActivity relieveMasterApprenticeActivity) {
        this.binding = binding;
        this.target = relieveMasterApprenticeActivity;
    }

    @Override
    public void doClick(View p0) {
        this.target.onClick(p0);
    }
}
