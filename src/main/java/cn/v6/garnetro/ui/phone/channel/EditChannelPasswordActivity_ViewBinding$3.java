/*
 * Hands a debounced click to EditChannelPasswordActivity.onClick; the activity's switch on view id
 * decides between going back, toggling, or changing the password.
 */
package cn.v6.garnetro.ui.phone.channel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditChannelPasswordActivity_ViewBinding$3 extends DebouncingOnClickListener {
  final EditChannelPasswordActivity_ViewBinding binding;
  final EditChannelPasswordActivity activity;

  EditChannelPasswordActivity_ViewBinding$3(EditChannelPasswordActivity_ViewBinding binding, EditChannelPasswordActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    this.activity.onClick(v);
  }
}
