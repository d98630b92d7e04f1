package cn.v6.garnetro.ui.phone.card.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Rapid repeated clicks are filtered before doClick; the clicked view is passed to the activity's
 * onClick unchanged.
 */
class RTantanFollowVoiceActivity_ViewBinding$4 extends DebouncingOnClickListener {
  final RTantanFollowVoiceActivity_ViewBinding binding;
  final RTantanFollowVoiceActivity activity;

  RTantanFollowVoiceActivity_ViewBinding$4(RTantanFollowVoiceActivity_ViewBinding binding, RTantanFollowVoiceActivity activity) {

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
