// Stand-in for the SenseTime mobile SDK (com.sensetime.stmobile): a plain replacement; the native library is absent, so every handle fails to be created (-1) and no frame is processed.
package com.sensetime.stmobile;

import android.content.res.AssetManager;

public class STMobileFaceAttributeNative {
    public int createInstanceFromAssetFile(String assetModelPath, AssetManager assetManager) {
        return -1;
    }

    public void destroyInstance() {
    }
}
