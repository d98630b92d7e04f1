/*
 * Presenter callback for a saved title or intro: it shows the server message as a toast, returns
 * the saved content under the content key with result -1 (Activity.RESULT_OK), and then closes the
 * activity.
 */
package cn.v6.garnetro.ui.phone.channel;

import android.content.Intent;

import cn.v6.garnetro.presenter.ChannelSettingPresenter;
import cn.v6.garnetro.v6library.utils.ToastUtils;

class EditChannelTitleActivity$2 implements ChannelSettingPresenter.CallBack {
  final EditChannelTitleActivity activity;
  final String content;

  EditChannelTitleActivity$2(EditChannelTitleActivity activity, String content) {
    super();
    this.activity = activity;
    this.content = content;
  }

  @Override
  public void onSuccess(String msg) {
    ToastUtils.showToast(msg);
    Intent intent = new Intent();
    intent.putExtra("content", this.content);
    this.activity.setResult(-1, intent);
    this.activity.finish();
  }
}
