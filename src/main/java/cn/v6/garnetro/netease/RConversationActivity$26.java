/*
 * Routes PayGameDialog buttons to the activity: recharge opens the recharge flow with the given
 * string, and pay creates an order through miniGamePresenter and then closes the dialog.
 */
package cn.v6.garnetro.netease;

import cn.v6.garnetro.widgets.PayGameDialog;

class RConversationActivity$26
  implements PayGameDialog.PayListener
{
  final RConversationActivity activity;

  RConversationActivity$26(RConversationActivity paramRConversationActivity)
  {
    this.activity = paramRConversationActivity;
  }

  @Override
  public void onClickRecharge(String paramString)
  {
    this.activity.openRecharge(paramString);
  }

  @Override
  public void onClickPay(String paramString1, int paramInt)
  {
    this.activity.miniGamePresenter.createOrder(paramString1, paramInt, "1");
    // The null and isShowing checks let this run whether or not the dialog exists or is still
    // open; the order request is made before the dismiss.
    if ((this.activity.payGameDialog != null) && (this.activity.payGameDialog.isShowing()))
      this.activity.payGameDialog.dismiss();
  }
}
