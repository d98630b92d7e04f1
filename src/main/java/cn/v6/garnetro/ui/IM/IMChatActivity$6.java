/*
 * Runnable that scrolls the activity's list 100 pixels toward its top, animated over 1000 ms.
 */
package cn.v6.garnetro.ui.IM;

class IMChatActivity$6
  implements Runnable
{
  final IMChatActivity activity;

  IMChatActivity$6(IMChatActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.listView.smoothScrollBy(-100, 1000);
  }
}
