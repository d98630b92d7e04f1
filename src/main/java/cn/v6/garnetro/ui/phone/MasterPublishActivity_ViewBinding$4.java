package cn.v6.garnetro.ui.phone;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Record-again listener. Being debounced, it drops clicks that arrive before the previous click's
 * re-enable has run.
 */
class MasterPublishActivity_ViewBinding$4 extends DebouncingOnClickListener {
  final MasterPublishActivity_ViewBinding binding;

  final MasterPublishActivity activity;

  MasterPublishActivity_ViewBinding$4(MasterPublishActivity_ViewBinding binding, MasterPublishActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
