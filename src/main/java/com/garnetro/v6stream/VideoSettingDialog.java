package com.garnetro.v6stream;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Video settings of the stream test screens: resolution (from a list of "width*height" texts),
 * bitrate and frame rate. The _access$ methods give the dialog's parts to its click listeners.
 */
final class VideoSettingDialog extends AlertDialog {

    private final OnSettingListener listener;
    private final List<String> resolutions;
    private final View contentView;

    VideoSettingDialog(Context context, View contentView, List<String> resolutions, OnSettingListener listener) {
        super(context);
        this.contentView = contentView;
        this.resolutions = resolutions == null ? new ArrayList<String>() : resolutions;
        this.listener = listener;
        setView(contentView);
    }

    static OnSettingListener _access$000(VideoSettingDialog dialog) {
        return dialog.listener;
    }

    static List<String> _access$100(VideoSettingDialog dialog) {
        return dialog.resolutions;
    }

    static View _access$200(VideoSettingDialog dialog) {
        return dialog.contentView;
    }

    interface OnSettingListener {
        void onSettingChanged(VideoSettingsData data);
    }
}
