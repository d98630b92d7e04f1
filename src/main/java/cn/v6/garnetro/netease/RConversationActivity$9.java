/*
 * Result handler for starting service on an order: success hides the action button and logs
 * message_serve_order with the orderId; failure toasts the presenter's message.
 */
package cn.v6.garnetro.netease;

import cn.v6.garnetro.presenter.OrderOperationPresenter;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.ToastUtils;

class RConversationActivity$9
  implements OrderOperationPresenter.CallBack
{
  final RConversationActivity activity;

  RConversationActivity$9(RConversationActivity paramRConversationActivity)
  {
    this.activity = paramRConversationActivity;
  }

  @Override
  public void onSucceed(String paramString)
  {
    // 8 is View.GONE, so the button is removed from the layout rather than just made invisible,
    // and no further action is offered from it.
    this.activity.actionButton.setVisibility(8);
    StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(), "message_serve_order", this.activity.orderId);
  }

  @Override
  public void onFailed(String paramString)
  {
    ToastUtils.showToast(paramString);
  }
}
