/*
 * Background delay started by the record button's touch listener on release: it waits until the
 * recording has lasted at least 500 ms, then a further 100 ms, and then posts the finishing step
 * to the activity's uiHandler.
 */
package cn.v6.garnetro.ui.IM;

class IMChatActivity$8$1
  implements Runnable
{
  final IMChatActivity$8 touchListener;

  IMChatActivity$8$1(IMChatActivity$8 touchListener)
  {
    this.touchListener = touchListener;
  }

  @Override
  public void run()
  {
    // let the recording run for at least 500 ms before finishing it
    long elapsed = System.currentTimeMillis() - this.touchListener.activity.recordStartTime;
    // Example: a release 200 ms after recordStartTime sleeps 300 ms and then 100 ms, so finishing
    // happens about 600 ms after the start; an interrupt only shortens the wait.
    if (elapsed < 500L)
    {
      try
      {
        Thread.sleep(500L - elapsed);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    try
    {
      Thread.sleep(100L);
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
    this.touchListener.activity.uiHandler.post(new IMChatActivity$8$1$1(this));
  }
}
