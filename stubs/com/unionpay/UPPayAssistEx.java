// Stand-in for the UnionPay payment plugin (com.unionpay): a plain replacement; the plugin is never installed, so no payment happens (never paid).
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    /** -1: the payment plugin is not installed; no payment is started. */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return -1;
    }

    /** Installing the plugin is not possible here. */
    public static void installUPPayPlugin(Context context) {
    }
}
