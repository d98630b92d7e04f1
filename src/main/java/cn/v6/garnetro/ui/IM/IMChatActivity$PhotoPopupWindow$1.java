/*
 * Tap listener for the popup's zoomable photo view: any tap on the image dismisses the popup.
 */
package cn.v6.garnetro.ui.IM;

import android.view.View;

import com.photoview.PhotoViewAttacher;

class IMChatActivity$PhotoPopupWindow$1
  implements PhotoViewAttacher.OnViewTapListener
{
  final IMChatActivity.PhotoPopupWindow window;

  IMChatActivity$PhotoPopupWindow$1(IMChatActivity.PhotoPopupWindow window)
  {
    this.window = window;
  }

  @Override
  public void onViewTap(View view, float x, float y)
  {
    this.window.dismissPopup();
  }
}
