/*
 * Result handler for cancelling an order: success toasts a confirmation, reloads the order info
 * and logs message_cancel_order with the orderId; failure toasts the presenter's message.
 */
package cn.v6.garnetro.netease;

import cn.v6.garnetro.presenter.OrderOperationPresenter;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.ToastUtils;

class RConversationActivity$8
  implements OrderOperationPresenter.CallBack
{
  final RConversationActivity activity;

  RConversationActivity$8(RConversationActivity paramRConversationActivity)
  {
    this.activity = paramRConversationActivity;
  }

  @Override
  public void onSucceed(String paramString)
  {
    ToastUtils.showToast("您已成功取消订单");
    // requestOrderInfo reloads the order so the views follow its new state, rather than being
    // changed here.
    this.activity.requestOrderInfo();
    StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(), "message_cancel_order", this.activity.orderId);
  }

  @Override
  public void onFailed(String paramString)
  {
    ToastUtils.showToast(paramString);
  }
}
