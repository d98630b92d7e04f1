/*
 * Starts the app through the Tinker loader, which enables every patch type and hands startup to
 * the delegate class named below.
 */
package cn.v6.garnetro;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class PhoneApplication extends TinkerApplication {
    public PhoneApplication() {
        // The delegate is named by a string, not a class reference, so the loader can resolve it
        // at runtime.
        super(ShareConstants.TINKER_ENABLE_ALL, "cn.v6.garnetro.PhoneApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
