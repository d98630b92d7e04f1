// Stand-in for the Aliyun short-video SDK (com.aliyun): a plain replacement; the native cropper is absent, so a crop never starts.
package com.aliyun.crop;

import android.content.Context;

import com.aliyun.crop.struct.CropParam;
import com.aliyun.crop.supply.AliyunICrop;
import com.aliyun.crop.supply.CropCallback;

public class AliyunCropCreator {
    /** startCrop result: the native cropper is not available. */
    private static final int ERROR_NOT_AVAILABLE = -1;
    private static AliyunICrop instance;

    public static synchronized AliyunICrop getCropInstance(Context context) {
        if (instance == null) {
            instance = new AliyunICrop() {
                @Override
                public void setCropParam(CropParam param) {
                }

                @Override
                public void setCropCallback(CropCallback callback) {
                }

                @Override
                public int startCrop() {
                    return ERROR_NOT_AVAILABLE;
                }

                @Override
                public void cancel() {
                }

                @Override
                public long getVideoDuration(String path) {
                    return 0;
                }
            };
        }
        return instance;
    }

    public static synchronized void destroyCropInstance() {
        instance = null;
    }
}
