/*
 * Supplies images for gifts loaded from files (GiftJsonLoader installs it): each asset's file name
 * is joined to the current gift's images folder and decoded from disk.
 */
package cn.v6.garnetro.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

import java.io.File;

class GiftAssetDelegate implements ImageAssetDelegate {
    final LottieHelp owner;

    GiftAssetDelegate(LottieHelp owner) {
        this.owner = owner;
    }

    @Override
    public Bitmap fetchBitmap(LottieImageAsset asset) {
        String path;
        // With no current gift there is no folder to read from, so the view is hidden and no
        // bitmap is returned.
        if (owner.currentGift != null) {
            path = owner.currentGift.getLottieImages() + File.separator + asset.getFileName();
        } else {
            owner.hideGiftView();
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = true;
        options.inDensity = (int) DensityUtil.getScreenDensity();
        // RGB_565 uses two bytes per pixel and keeps no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = null;
        try {
            // A decode that fails or throws leaves bitmap null, and null is what is returned.
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
