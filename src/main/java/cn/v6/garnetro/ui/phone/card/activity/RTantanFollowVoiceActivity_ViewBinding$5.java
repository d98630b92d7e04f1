package cn.v6.garnetro.ui.phone.card.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards the clicked view to the activity's onClick, after DebouncingOnClickListener drops
 * repeats that arrive too quickly.
 */
class RTantanFollowVoiceActivity_ViewBinding$5 extends DebouncingOnClickListener {
  final RTantanFollowVoiceActivity_ViewBinding binding;
  final RTantanFollowVoiceActivity activity;

  RTantanFollowVoiceActivity_ViewBinding$5(RTantanFollowVoiceActivity_ViewBinding binding, RTantanFollowVoiceActivity activity) {

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
