// Stand-in for the Aliyun short-video SDK (com.aliyun): a plain replacement; the native cropper is absent, so a crop never starts.
package com.aliyun.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
