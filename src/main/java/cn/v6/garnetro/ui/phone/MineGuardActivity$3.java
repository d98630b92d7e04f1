package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.widgets.phone.ReplyWeiBoListView;

class MineGuardActivity$3 implements ReplyWeiBoListView.OnHeaderRefreshListener {
  final MineGuardActivity activity;

  MineGuardActivity$3(MineGuardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onHeaderRefresh(ReplyWeiBoListView view) {
    // Resetting to 1 makes the response clear the list before appending.
    activity.page = 1;
    activity.getData(activity.page + "");
  }
}
