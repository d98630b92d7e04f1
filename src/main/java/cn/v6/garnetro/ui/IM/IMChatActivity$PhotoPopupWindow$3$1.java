/*
 * Carries a save result from the background save thread back to the popup, calling onSaveResult
 * with the success flag and the file path when run by uiHandler.
 */
package cn.v6.garnetro.ui.IM;

class IMChatActivity$PhotoPopupWindow$3$1
  implements Runnable
{
  final IMChatActivity$PhotoPopupWindow$3 task;
  final boolean saved;
  final String path;

  IMChatActivity$PhotoPopupWindow$3$1(IMChatActivity$PhotoPopupWindow$3 task, boolean saved, String path)
  {
    this.task = task;
    this.saved = saved;
    this.path = path;
  }

  @Override
  public void run()
  {
    this.task.window.onSaveResult(this.saved, this.path);
  }
}
