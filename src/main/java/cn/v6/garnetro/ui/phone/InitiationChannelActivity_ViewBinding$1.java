package cn.v6.garnetro.ui.phone;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps on the back row to back(), which finishes the activity.
 */
class InitiationChannelActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final InitiationChannelActivity_ViewBinding binding;

  final InitiationChannelActivity target;

  InitiationChannelActivity_ViewBinding$1(InitiationChannelActivity_ViewBinding binding,
      InitiationChannelActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.back();
  }
}
