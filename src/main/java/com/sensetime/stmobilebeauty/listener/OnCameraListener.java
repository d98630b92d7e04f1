/*
 * Callbacks for beauty-init errors, camera errors, size changes and preview restarts.
 */
package com.sensetime.stmobilebeauty.listener;

public interface OnCameraListener {

     void onInitBeautyError(int nStateCode);

     void onCameraError();

     void onCameraSizeChange();

    void onRestartPreview();
}
