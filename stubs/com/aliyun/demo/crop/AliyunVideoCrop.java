// Stand-in for the Aliyun short-video SDK (com.aliyun): a plain replacement; the native cropper is absent, so a crop never starts.
package com.aliyun.demo.crop;

import android.app.Activity;
import android.os.Bundle;

/** The SDK's crop screen: with no cropper it returns at once with RESULT_CANCELED. */
public class AliyunVideoCrop extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
