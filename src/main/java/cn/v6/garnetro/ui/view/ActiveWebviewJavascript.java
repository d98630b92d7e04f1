/*
 * Bridges script calls from a banner's web page to native code: the @JavascriptInterface methods
 * can be called from page script, and those that act forward to the BannerJsCallBack given at
 * construction, dropping the call when it is null. A size report first stores the height in shared
 * preferences under a key built from eid, then asks the callback to resize the item at the stored
 * position. setEid and setPosition must therefore be called before the page reports its size. The
 * extended state of an overlay is kept in preferences, keyed by the overlay name.
 */
package cn.v6.garnetro.ui.view;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.v6.garnetro.v6library.base.DefaultWebviewJavascript;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;

public class ActiveWebviewJavascript extends DefaultWebviewJavascript {
    public static final int MAX_HEIGHT = 180;
    public static final int MIN_HEIGHT = 64;
    /**
     * Prefix joined with eid to form the preferences key for the reported height; for example, eid
     * "a1" gives "H5_Height_a1".
     */
    public static final String KEY_H5_HEIGHT = "H5_Height_";
    /**
     * Prefix joined with the overlay name to form the key under which its extended flag is stored.
     */
    public static final String KEY_H5_STATUS = "H5_Status_";
    /**
     * Set through setEid and used only as the suffix of the height key.
     */
    private String eid;
    /**
     * Index of this banner in the shown list, passed back in changeSize so the callback knows
     * which item to resize.
     */
    private int position;
    private BannerJsCallBack bannerCallback;

    public ActiveWebviewJavascript(Activity activity,
                                   OnWebviewUrlListener listener,
                                   BannerJsCallBack callback) {
        super(activity, listener);
        this.bannerCallback = callback;
    }

    @JavascriptInterface
    public void appSetWebViewDimension(final int width, final int height) {
        applyDimension(width, height);
    }

    @JavascriptInterface
    public void appOpenEventOverlay(String eventOverlay) {
        if (bannerCallback == null) {
            return;
        }
        bannerCallback.appOpenEventOverlay(eventOverlay);
    }

    @Override
    @JavascriptInterface
    public void appOpenURL(String imgUrl) {
        if (bannerCallback == null) {
            return;
        }
        bannerCallback.appOpenUrl(imgUrl);
    }

    @JavascriptInterface
    public void appIfWindowIsExtended(String eventOverlay, boolean isExtended) {
        // Empty overlay names are ignored, so no key made of the bare prefix is ever written.
        if (TextUtils.isEmpty(eventOverlay)) {
            return;
        }
        saveStatus(eventOverlay, isExtended);
    }

    @JavascriptInterface
    public void appOpenChest(String url) {
        if (bannerCallback == null) {
            return;
        }
        bannerCallback.appOpenChest(url);
    }

    private void applyDimension(final int width, final int height) {
        // The height is persisted even when no callback is set; the width is passed on but not
        // stored.
        SharedPreferencesUtils.put(KEY_H5_HEIGHT + eid, height);
        if (bannerCallback != null) {
            bannerCallback.changeSize(position, width, height);
        }
    }

    private void saveStatus(String eventOverlay, boolean isExtended) {
        SharedPreferencesUtils.put(KEY_H5_STATUS + eventOverlay, isExtended);
    }

    /**
     * set the position on show banners' list
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }
}
