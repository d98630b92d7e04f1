// Stand-in for the Huawei HMS push SDK / HMSAgent (com.huawei): a plain replacement; HMS is not available here, so connect and token requests report failure.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiMobileServicesUtil {
    /** 1 = service missing (0 would be available). */
    public static int isHuaweiMobileServicesAvailable(Context context, int minVersion) {
        return 1;
    }
}
