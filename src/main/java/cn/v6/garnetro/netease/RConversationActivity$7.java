/*
 * Result handler for accepting an order: on success it toasts a confirmation, relabels the action
 * button, marks step 2 and logs message_receiver_order with the orderId; on failure it toasts the
 * presenter's message.
 */
package cn.v6.garnetro.netease;

import cn.v6.garnetro.presenter.OrderOperationPresenter;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.ToastUtils;

class RConversationActivity$7
  implements OrderOperationPresenter.CallBack
{
  final RConversationActivity activity;

  RConversationActivity$7(RConversationActivity paramRConversationActivity)
  {
    this.activity = paramRConversationActivity;
  }

  @Override
  public void onSucceed(String paramString)
  {
    ToastUtils.showToast("您已成功接单");
    // The button now offers the serve step, and stepImage2 and stepText2 are set selected so the
    // progress shows step 2.
    this.activity.actionButton.setText("立即服务");
    this.activity.stepImage2.setSelected(true);
    this.activity.stepText2.setSelected(true);
    StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(), "message_receiver_order", this.activity.orderId);
  }

  @Override
  public void onFailed(String paramString)
  {
    ToastUtils.showToast(paramString);
  }
}
