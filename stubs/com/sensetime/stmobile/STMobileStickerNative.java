// Stand-in for the SenseTime mobile SDK (com.sensetime.stmobile): a plain replacement; the native library is absent, so every handle fails to be created (-1) and no frame is processed.
package com.sensetime.stmobile;

import android.content.Context;
import android.content.res.AssetManager;

import com.sensetime.stmobile.model.STHumanAction;

public class STMobileStickerNative {
    public int createInstance(Context context, String zipPath) {
        return -1;
    }

    public int changeSticker(String path) {
        return -1;
    }

    public long getTriggerAction() {
        return 0;
    }

    public int loadAvatarModelFromAssetFile(String assetModelPath, AssetManager assetManager) {
        return -1;
    }

    public int processTextureAndOutputBuffer(int textureIn, STHumanAction humanAction, int imageWidth, int imageHeight, int stride,
                                             int rotate, boolean needsMirroring, int textureOut, int outFmt, byte[] imageOut) {
        return -1;
    }

    public void destroyInstance() {
    }
}
