/*
 * Listener that passes a click on to EditChannelMemberActivity.onClick after ButterKnife's
 * debouncing base has let it through; it stores both the binding and the target activity it was
 * given.
 */
package cn.v6.garnetro.ui.phone.channel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditChannelMemberActivity_ViewBinding$2 extends DebouncingOnClickListener {
  final EditChannelMemberActivity_ViewBinding binding;
  final EditChannelMemberActivity activity;

  EditChannelMemberActivity_ViewBinding$2(EditChannelMemberActivity_ViewBinding binding, EditChannelMemberActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    this.activity.onClick(v);
  }
}
