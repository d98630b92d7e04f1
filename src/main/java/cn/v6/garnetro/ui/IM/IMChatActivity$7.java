/*
 * Tap callback for the pull-to-refresh widget that closes at most one open input panel per tap,
 * checked in this order: expression keyboard, record layout, then soft keyboard; returning true
 * means the tap was used.
 */
package cn.v6.garnetro.ui.IM;

import cn.v6.garnetro.widgets.phone.PullToRefreshWidgetOptimize;

class IMChatActivity$7
  implements PullToRefreshWidgetOptimize.onMyClickListener
{
  final IMChatActivity activity;

  IMChatActivity$7(IMChatActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean isClick()
  {
    if (this.activity.isExpressionShown())
    {
      this.activity.hideExpressionKeyboard();
    }
    else if (this.activity.isRecordLayoutShown())
    {
      this.activity.hideRecordLayout();
      this.activity.resetInputLayout();
    }
    else
    {
      // Nothing was open, so false reports that the tap closed nothing.
      if (!this.activity.isSoftInputShown())
        return false;
      this.activity.hideSoftInput();
    }
    return true;
  }
}
