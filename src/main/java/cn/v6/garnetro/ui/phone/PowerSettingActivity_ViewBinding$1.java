package cn.v6.garnetro.ui.phone;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Back icon click handler. DebouncingOnClickListener ignores clicks arriving too soon after an
 * accepted one.
 */
class PowerSettingActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final PowerSettingActivity_ViewBinding binding;

  final PowerSettingActivity activity;

  PowerSettingActivity_ViewBinding$1(PowerSettingActivity_ViewBinding binding, PowerSettingActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
