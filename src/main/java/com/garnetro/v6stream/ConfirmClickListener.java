/*
 * Handles the confirm button of the video settings dialog. If the listener from _access$000 is
 * present, it reads the selected resolution, bitrate and frame rate from the dialog's views into a
 * new VideoSettingsData and passes it to that listener's onSettingChanged. If that listener is
 * null, it does nothing.
 */
package com.garnetro.v6stream;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import cn.v6.push.R;

// 确认按钮事件

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final View view;
    final VideoSettingDialog dialog;

    private ConfirmClickListener(VideoSettingDialog videoSettingDialog, View view) {
        this.dialog = videoSettingDialog;
        this.view = view;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (VideoSettingDialog._access$000(this.dialog) != null) {
            VideoSettingsData videoSettingsData = new VideoSettingsData(this.dialog);
            // The spinner's selected item id serves as the index into the resolution list from
            // _access$100.
            int id = (int)((Spinner)this.view.findViewById(R.dimen.base_title_back_margin_left_width)).getSelectedItemId();

            // 得到宽*高:
            String resolutionText = VideoSettingDialog._access$100(this.dialog).get(id);
            // Entries have the form width*height, so "1280*720" splits on the escaped asterisk
            // into 1280 and 720. An entry without an asterisk, or with non-numeric parts, throws.
            int vw = Integer.parseInt(resolutionText.split("\\*")[0]);
            int vh = Integer.parseInt(resolutionText.split("\\*")[1]);
            videoSettingsData.width = vw;
            videoSettingsData.height = vh;
            videoSettingsData.resolutions = VideoSettingDialog._access$100(this.dialog);



            // 码率:
            String bitRateString = ((EditText) (VideoSettingDialog._access$200(this.dialog).findViewById(R.dimen.abc_dialog_padding_material))).getText().toString();
            // An empty field becomes 0 instead of failing parseInt; non-numeric text still throws
            // NumberFormatException.
            if (bitRateString.length() == 0) {
                bitRateString = "0";
            }
            videoSettingsData.bitrate = Integer.parseInt(bitRateString);

            // 帧率:
            String fpsTextString = ((EditText)(VideoSettingDialog._access$200(this.dialog).findViewById(R.dimen.abc_text_size_headline_material))).getText().toString();
            // Same empty-field rule as the bitrate field.
            if (fpsTextString.length() == 0) {
                fpsTextString = "0";
            }
            videoSettingsData.fps = Integer.parseInt(fpsTextString);

            VideoSettingDialog._access$000(this.dialog).onSettingChanged(videoSettingsData);
        }

    }


}
