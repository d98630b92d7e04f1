/*
 * Sets radioLayout's background from an image loaded through a Fresco bitmap callback. On failure
 * or cancel it falls back to bg_radio_person, so each outcome leaves the layout with a background.
 */
package cn.v6.garnetro.ui.phone;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.interfaces.FrescoBitmapCallback;

class RadioActivity$23 implements FrescoBitmapCallback {
    final RadioActivity activity;

    RadioActivity$23(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Uri uri, Object obj) {
        // The result is cast to Bitmap, so the loader has to deliver a Bitmap to this callback.
        this.setBitmapBackground(uri, (Bitmap)obj);
    }

    public void setBitmapBackground(Uri uri, Bitmap bitmap) {
        // The one-argument BitmapDrawable constructor does not take the display density from
        // resources.
        this.activity.radioLayout.setBackground(new BitmapDrawable(bitmap));
    }

    @Override
    public void onFailure(Uri uri, Throwable throwable) {
        this.activity.radioLayout.setBackgroundResource(R.drawable.bg_radio_person);
    }

    @Override
    public void onCancel(Uri uri) {
        this.activity.radioLayout.setBackgroundResource(R.drawable.bg_radio_person);
    }
}
