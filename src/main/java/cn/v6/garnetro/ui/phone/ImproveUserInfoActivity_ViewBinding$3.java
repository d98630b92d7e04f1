package cn.v6.garnetro.ui.phone;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards taps on the girl view to click; the debouncing base drops rapid repeat taps.
 */
class ImproveUserInfoActivity_ViewBinding$3 extends DebouncingOnClickListener {
  final ImproveUserInfoActivity_ViewBinding binding;

  final ImproveUserInfoActivity target;

  ImproveUserInfoActivity_ViewBinding$3(ImproveUserInfoActivity_ViewBinding binding,
      ImproveUserInfoActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.click(view);
  }
}
