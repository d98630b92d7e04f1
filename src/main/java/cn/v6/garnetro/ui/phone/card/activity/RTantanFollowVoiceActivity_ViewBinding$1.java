package cn.v6.garnetro.ui.phone.card.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DebouncingOnClickListener filters rapid repeat clicks; an accepted click reaches the activity's
 * onClick with the clicked view.
 */
class RTantanFollowVoiceActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final RTantanFollowVoiceActivity_ViewBinding binding;
  final RTantanFollowVoiceActivity activity;

  RTantanFollowVoiceActivity_ViewBinding$1(RTantanFollowVoiceActivity_ViewBinding binding, RTantanFollowVoiceActivity activity) {

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
