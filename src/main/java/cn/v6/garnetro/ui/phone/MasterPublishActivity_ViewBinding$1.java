package cn.v6.garnetro.ui.phone;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Back-icon listener. Being debounced, it drops a click that arrives before the previous click's
 * re-enable runs on the next frame.
 */
class MasterPublishActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final MasterPublishActivity_ViewBinding binding;

  final MasterPublishActivity activity;

  MasterPublishActivity_ViewBinding$1(MasterPublishActivity_ViewBinding binding, MasterPublishActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
