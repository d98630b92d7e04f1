/*
 * Carries a state for meAnim and, when run on any thread, hands the image update to the UI thread
 * through RConversationActivity$23$1.
 */
package cn.v6.garnetro.netease;

class RConversationActivity$23
  implements Runnable
{
  final RConversationActivity activity;
  final int state;

  RConversationActivity$23(RConversationActivity paramRConversationActivity, int paramInt)
  {
    this.activity = paramRConversationActivity;
    this.state = paramInt;
  }

  @Override
  public void run()
  {
    this.activity.runOnUiThread(new RConversationActivity$23$1(this));
  }
}
