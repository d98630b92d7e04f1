// Stand-in for the Aliyun short-video SDK (com.aliyun): a plain replacement; there is no native cropper, so nothing is cropped.
package com.aliyun.demo.crop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** The SDK's crop screen: with no cropper it hands the picked file ("video_path") back unchanged as "crop_path". */
public class AliyunVideoCrop extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("crop_path", getIntent().getStringExtra("video_path")));
        finish();
    }
}
