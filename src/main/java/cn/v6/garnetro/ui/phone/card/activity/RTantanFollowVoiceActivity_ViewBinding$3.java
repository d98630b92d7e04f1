package cn.v6.garnetro.ui.phone.card.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced forwarder: only the click that passes the repeat filter reaches the activity's
 * onClick(View).
 */
class RTantanFollowVoiceActivity_ViewBinding$3 extends DebouncingOnClickListener {
  final RTantanFollowVoiceActivity_ViewBinding binding;
  final RTantanFollowVoiceActivity activity;

  RTantanFollowVoiceActivity_ViewBinding$3(RTantanFollowVoiceActivity_ViewBinding binding, RTantanFollowVoiceActivity activity) {

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
