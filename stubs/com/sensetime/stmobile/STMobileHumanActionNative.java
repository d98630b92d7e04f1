// Stand-in for the SenseTime mobile SDK (com.sensetime.stmobile): a plain replacement; the native library is absent, so every handle fails to be created (-1) and no frame is processed.
package com.sensetime.stmobile;

import android.content.res.AssetManager;

import com.sensetime.stmobile.model.STHumanAction;

public class STMobileHumanActionNative {
    public int createInstanceFromAssetFile(String assetModelPath, int config, AssetManager assetManager) {
        return -1;
    }

    public int addSubModelFromAssetFile(String assetModelPath, AssetManager assetManager) {
        return -1;
    }

    /** No detector: no result. */
    public STHumanAction humanActionDetect(byte[] imgData, int imageFormat, long detectConfig, int imageWidth, int imageHeight, int stride) {
        return null;
    }

    public int setParam(int type, float value) {
        return -1;
    }

    public void destroyInstance() {
    }
}
