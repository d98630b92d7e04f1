/*
 * Dialog callback that stores the changed password in the activity and shows it in tv_password
 * after the fixed prefix, leaving the switch and container as they were.
 */
package cn.v6.garnetro.ui.phone.channel;

import cn.v6.garnetro.dialog.ChannelPasswordDialog;

class EditChannelPasswordActivity$1 implements ChannelPasswordDialog.CallBack {
  final EditChannelPasswordActivity activity;

  EditChannelPasswordActivity$1(EditChannelPasswordActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onSucceed(String password) {
    this.activity.password = password;
    this.activity.tv_password.setText("管理当前密码：" + this.activity.password);
  }
}
