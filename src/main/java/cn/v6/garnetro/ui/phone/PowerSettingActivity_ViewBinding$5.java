package cn.v6.garnetro.ui.phone;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Say switch click handler. Rapid repeat clicks are debounced before doClick forwards them to
 * onClick.
 */
class PowerSettingActivity_ViewBinding$5 extends DebouncingOnClickListener {
  final PowerSettingActivity_ViewBinding binding;

  final PowerSettingActivity activity;

  PowerSettingActivity_ViewBinding$5(PowerSettingActivity_ViewBinding binding, PowerSettingActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
