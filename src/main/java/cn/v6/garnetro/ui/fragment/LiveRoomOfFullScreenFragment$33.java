/*
 * After a room transfer succeeds, shows the message returned with it as a toast, then resets the
 * transfer dialog's content.
 */
package cn.v6.garnetro.ui.fragment;

import android.text.TextUtils;

import cn.v6.garnetro.bean.TransferResponseBean;
import cn.v6.garnetro.listener.RoomTransferListener;
import cn.v6.garnetro.v6library.utils.ToastUtils;

class LiveRoomOfFullScreenFragment$33 implements RoomTransferListener {
  final LiveRoomOfFullScreenFragment fragment;

  LiveRoomOfFullScreenFragment$33(LiveRoomOfFullScreenFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTransferSucceed(TransferResponseBean transferResponseBean) {
    // An empty or null content skips both the toast and the dialog reset, so the dialog keeps its
    // current input.
    if (!TextUtils.isEmpty(transferResponseBean.getContent())) {
      ToastUtils.showToast(transferResponseBean.getContent());
      // The reset is skipped when no transfer dialog exists, but the toast still shows.
      if (fragment.roomTransferDialog != null)
        fragment.roomTransferDialog.recoverContent();
    }
  }
}
