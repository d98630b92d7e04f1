package cn.v6.garnetro.ui.phone.card.activity;

import android.app.Activity;

import java.util.List;

import cn.v6.garnetro.bean.VoiceCardBean;
import cn.v6.garnetro.bean.VoiceCardListBean;
import cn.v6.garnetro.v6library.interfaces.ShowRetrofitCallBack;

class RTantanMainActivity$2 implements ShowRetrofitCallBack {
  final RTantanMainActivity mainActivity;

  RTantanMainActivity$2(RTantanMainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  @Override
  public void onSucceed(Object result) {
    onVoiceListReceived((VoiceCardListBean) result);
  }

  @Override
  public void error(Throwable throwable) {

  }

  @Override
  public void handleErrorInfo(String event, String msg) {

  }

  @Override
  public Activity getShowActivity() {
    return mainActivity.mActivity;
  }

  /**
   * An empty list is dropped: dataLoaded stays false and autoplay never starts. Errors are ignored
   * as well.
   */
  public void onVoiceListReceived(VoiceCardListBean voiceCardListBean) {
    List<VoiceCardBean> listData = voiceCardListBean.getList();
    if (!listData.isEmpty()) {
      mainActivity.onVoiceListLoaded(listData);
    }
  }
}
