/*
 * When run on any thread, posts RConversationActivity$5$1 so the title lookup and update happen on
 * the UI thread.
 */
package cn.v6.garnetro.netease;

class RConversationActivity$5
  implements Runnable
{
  final RConversationActivity activity;

  RConversationActivity$5(RConversationActivity paramRConversationActivity)
  {
    this.activity = paramRConversationActivity;
  }

  @Override
  public void run()
  {
    this.activity.runOnUiThread(new RConversationActivity$5$1(this));
  }
}
