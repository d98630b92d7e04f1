// Stand-in for the Huawei HMS push SDK / HMSAgent (com.huawei): a plain replacement; HMS is not available here, so connect and token requests report failure.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public class HMSAgent {
    /** Result code reported to the handlers: HMS is not installed. */
    private static final int RESULT_HMS_UNAVAILABLE = -1005;

    public static boolean init(Application app) {
        return false;
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        if (handler != null) {
            handler.onConnect(RESULT_HMS_UNAVAILABLE);
        }
    }

    public static class Push {
        public static void getToken(GetTokenHandler handler) {
            if (handler != null) {
                handler.onResult(RESULT_HMS_UNAVAILABLE);
            }
        }
    }
}
