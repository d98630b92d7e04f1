/*
 * Holds the ballIndex for otherAnim and, when run, posts RConversationActivity$24$1 so the image
 * change happens on the UI thread.
 */
package cn.v6.garnetro.netease;

class RConversationActivity$24
  implements Runnable
{
  final RConversationActivity activity;
  final int ballIndex;

  RConversationActivity$24(RConversationActivity paramRConversationActivity, int paramInt)
  {
    this.activity = paramRConversationActivity;
    this.ballIndex = paramInt;
  }

  @Override
  public void run()
  {
    this.activity.runOnUiThread(new RConversationActivity$24$1(this));
  }
}
