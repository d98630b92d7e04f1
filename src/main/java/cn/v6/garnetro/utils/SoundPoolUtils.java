/*
 * Plays a randomly chosen voice URL from the list given to setData(), using a MediaPlayer-mode
 * SoundPoolHelper, so each load() prepares and then plays one clip.
 */
package cn.v6.garnetro.utils;

import android.content.Context;

import java.util.List;
import java.util.Random;

public class SoundPoolUtils {

    private SoundPoolHelper soundPoolHelper;
    private String voiceName = "voice_name";
    private List<String> voiceNames;

    public SoundPoolUtils() {
        if (soundPoolHelper == null) {
            soundPoolHelper = new SoundPoolHelper(0);
        }
    }

    public void load(Context context) {
        if (soundPoolHelper != null && voiceNames != null && voiceNames.size() > 0) {
            // nextInt(size) picks an index from 0 to size - 1; load() does nothing until setData()
            // supplies a non-empty list.
            int num = new Random().nextInt(voiceNames.size());
            soundPoolHelper.load(context, voiceNames.get(num));
        }
    }


    public void release() {
        if (soundPoolHelper != null) {
            soundPoolHelper.release();
        }
    }

    public void setData(List<String> names) {
        this.voiceNames = names;
    }
}
