package cn.v6.garnetro.ui.phone;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Publish listener. Being debounced, it drops a rapid second tap before the previous click's
 * re-enable has run.
 */
class MasterPublishActivity_ViewBinding$5 extends DebouncingOnClickListener {
  final MasterPublishActivity_ViewBinding binding;

  final MasterPublishActivity activity;

  MasterPublishActivity_ViewBinding$5(MasterPublishActivity_ViewBinding binding, MasterPublishActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
