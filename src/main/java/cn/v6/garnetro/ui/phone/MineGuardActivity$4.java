package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.widgets.phone.ReplyWeiBoListView;

class MineGuardActivity$4 implements ReplyWeiBoListView.OnFooterRefreshListener {
  final MineGuardActivity activity;

  MineGuardActivity$4(MineGuardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFooterRefresh(ReplyWeiBoListView view) {
    // The page is advanced before the request, so from page 2 this asks for "3".
    activity.page++;
    activity.getData(activity.page + "");
  }
}
