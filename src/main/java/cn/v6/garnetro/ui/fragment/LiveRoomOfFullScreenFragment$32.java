/*
 * Tells the fragment that a fans-window send succeeded. The FansWindowBean is not passed on, so
 * the fragment reacts without its contents.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.bean.FansWindowBean;
import cn.v6.garnetro.listener.FansWindowListener;

class LiveRoomOfFullScreenFragment$32 implements FansWindowListener {
  final LiveRoomOfFullScreenFragment fragment;

  LiveRoomOfFullScreenFragment$32(LiveRoomOfFullScreenFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSendFansWindowSuccess(FansWindowBean fansWindowBean) {
    fragment.onFansWindowSuccess();
  }
}
