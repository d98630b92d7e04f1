package cn.v6.garnetro.ui.phone.card.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Repeat clicks arriving too close together are dropped; the accepted click goes to the activity's
 * onClick.
 */
class RTantanFollowVoiceActivity_ViewBinding$2 extends DebouncingOnClickListener {
  final RTantanFollowVoiceActivity_ViewBinding binding;
  final RTantanFollowVoiceActivity activity;

  RTantanFollowVoiceActivity_ViewBinding$2(RTantanFollowVoiceActivity_ViewBinding binding, RTantanFollowVoiceActivity activity) {

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
