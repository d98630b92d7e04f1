// Stand-in for the Aliyun short-video SDK (com.aliyun): a plain replacement; the native cropper is absent, so a crop never starts.
package com.aliyun.crop.supply;

import com.aliyun.crop.struct.CropParam;

public interface AliyunICrop {
    void setCropParam(CropParam param);

    void setCropCallback(CropCallback callback);

    int startCrop();

    void cancel();

    long getVideoDuration(String path) throws Exception;
}
