/*
 * Presenter callback run once clearing succeeds: it empties the stored password, hides the
 * container (8 is View.GONE), and deselects the switch, but leaves tv_password's old text in
 * place.
 */
package cn.v6.garnetro.ui.phone.channel;

import cn.v6.garnetro.presenter.ChannelSettingPresenter;

class EditChannelPasswordActivity$3 implements ChannelSettingPresenter.CallBack {
  final EditChannelPasswordActivity activity;

  EditChannelPasswordActivity$3(EditChannelPasswordActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onSuccess(String msg) {
    this.activity.password = "";
    this.activity.password_container.setVisibility(8);
    this.activity.iv_switch_password.setSelected(false);
  }
}
