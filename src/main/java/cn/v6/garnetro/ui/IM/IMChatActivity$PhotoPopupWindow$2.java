/*
 * Save button handler for the photo popup that starts saving the picture at url, skipping the
 * click while the window's progress dialog is showing.
 */
package cn.v6.garnetro.ui.IM;

import android.view.View;

class IMChatActivity$PhotoPopupWindow$2
  implements View.OnClickListener
{
  final IMChatActivity.PhotoPopupWindow window;
  final String url;

  IMChatActivity$PhotoPopupWindow$2(IMChatActivity.PhotoPopupWindow window, String url)
  {
    this.window = window;
    this.url = url;
  }

  @Override
  public void onClick(View view)
  {
    if ((this.window.progressDialog != null) && (this.window.progressDialog.isShowing()))
      return;
    this.window.savePicToSdcard(this.url);
  }
}
