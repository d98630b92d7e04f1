/*
 * Dialog callback for turning the password on: it stores the new password, marks the switch
 * selected, shows the password after the prefix, and makes the container visible (0 is
 * View.VISIBLE).
 */
package cn.v6.garnetro.ui.phone.channel;

import cn.v6.garnetro.dialog.ChannelPasswordDialog;

class EditChannelPasswordActivity$2 implements ChannelPasswordDialog.CallBack {
  final EditChannelPasswordActivity activity;

  EditChannelPasswordActivity$2(EditChannelPasswordActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onSucceed(String password) {
    this.activity.password = password;
    this.activity.iv_switch_password.setSelected(true);
    this.activity.tv_password.setText("管理当前密码：" + this.activity.password);
    this.activity.password_container.setVisibility(0);
  }
}
