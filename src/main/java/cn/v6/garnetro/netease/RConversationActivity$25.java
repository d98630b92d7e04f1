/*
 * Carries the state for otherAnim and, when run from any thread, passes the image update to the UI
 * thread via RConversationActivity$25$1.
 */
package cn.v6.garnetro.netease;

class RConversationActivity$25
  implements Runnable
{
  final RConversationActivity activity;
  final int state;

  RConversationActivity$25(RConversationActivity paramRConversationActivity, int paramInt)
  {
    this.activity = paramRConversationActivity;
    this.state = paramInt;
  }

  @Override
  public void run()
  {
    this.activity.runOnUiThread(new RConversationActivity$25$1(this));
  }
}
