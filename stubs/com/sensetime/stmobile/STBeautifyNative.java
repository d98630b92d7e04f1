// Stand-in for the SenseTime mobile SDK (com.sensetime.stmobile): a plain replacement; the native library is absent, so every handle fails to be created (-1) and no frame is processed.
package com.sensetime.stmobile;

import com.sensetime.stmobile.model.STHumanAction;

public class STBeautifyNative {
    public int createInstance() {
        return -1;
    }

    public int setParam(int type, float value) {
        return -1;
    }

    public int processTexture(int textureIn, int width, int height, STHumanAction humanAction, int textureOut, STHumanAction humanActionOut) {
        return -1;
    }

    public void destroyBeautify() {
    }
}
