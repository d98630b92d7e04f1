/*
 * Holds the values chosen in the video settings dialog: the resolution index, width, height,
 * bitrate and fps, and the resolution list, plus the source dialog.
 */
package com.garnetro.v6stream;

import java.util.ArrayList;
import java.util.List;

final class VideoSettingsData {
    int selectedIndex;
    int width;
    int height;
    int bitrate;
    int fps;
    List<String> resolutions;
    final VideoSettingDialog dialog;

    VideoSettingsData(VideoSettingDialog videoSettingDialog) {
        this.dialog = videoSettingDialog;
        // The list starts empty and non-null.
        this.resolutions = new ArrayList<String>();
    }
}
