/*
 * Background job that writes the bitmap shown in the popup's photo view to external storage under
 * garnetro/download/pics, names the file after the last URL segment, and posts the result to the
 * popup through uiHandler.
 */
package cn.v6.garnetro.ui.IM;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;

import cn.v6.garnetro.v6library.utils.FileUtil;

import java.io.File;

class IMChatActivity$PhotoPopupWindow$3
  implements Runnable
{
  final IMChatActivity.PhotoPopupWindow window;
  final String url;

  IMChatActivity$PhotoPopupWindow$3(IMChatActivity.PhotoPopupWindow window, String url)
  {
    this.window = window;
    this.url = url;
  }

  @Override
  public void run()
  {
    long startTime = System.currentTimeMillis();
    Looper.prepare();
    // The substring keeps the leading slash: for ".../a/b.jpg" fileName is "/b.jpg", and because a
    // File's text has no trailing slash, filePath ends in "pics/b.jpg". A url with no "/" makes
    // substring throw.
    String fileName = this.url.substring(this.url.lastIndexOf("/"), this.url.length());
    File dir = new File(Environment.getExternalStorageDirectory() + "/garnetro/download/pics/");
    if (!dir.exists())
      dir.mkdirs();
    String filePath = dir + fileName;
    // The photo view's drawable must be a BitmapDrawable, or the cast fails.
    boolean saved = FileUtil.saveBitmap(((BitmapDrawable)this.window.photoView.getDrawable()).getBitmap(), filePath);
    long elapsed = System.currentTimeMillis() - startTime;
    // report the result no sooner than one second after the save started
    if (elapsed < 1000L)
    {
      this.window.activity.uiHandler.postDelayed(new IMChatActivity$PhotoPopupWindow$3$1(this, saved, filePath), 1000L - elapsed);
    }
    else
    {
      // After one second or more, the result is reported on the UI thread without further delay.
      this.window.activity.uiHandler.post(new IMChatActivity$PhotoPopupWindow$3$1(this, saved, filePath));
    }
    // The looper prepared above is quit before loop() is entered, so loop() returns at once and
    // the thread ends.
    Looper.myLooper().quit();
    Looper.loop();
  }
}
