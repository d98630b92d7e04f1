package cn.v6.garnetro.ui.phone;

import android.view.View;

/**
 * Title-bar back button. It closes this screen.
 */
class MineGuardActivity$1 implements View.OnClickListener {
  final MineGuardActivity activity;

  MineGuardActivity$1(MineGuardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
