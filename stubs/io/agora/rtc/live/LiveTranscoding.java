// Stand-in for the Agora RTC SDK 2.x (io.agora.rtc): a plain replacement; no media or network: a joined channel has only the local user and no audio.
package io.agora.rtc.live;

import java.util.ArrayList;
import java.util.List;

public class LiveTranscoding {
    public enum AudioSampleRateType {
        TYPE_32000, TYPE_44100, TYPE_48000
    }

    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public float alpha = 1.0f;
    }

    public int width;
    public int height;
    public int videoBitrate;
    public int videoFramerate;
    public AudioSampleRateType audioSampleRate = AudioSampleRateType.TYPE_44100;
    private final List<TranscodingUser> users = new ArrayList<>();

    public int addUser(TranscodingUser user) {
        users.add(user);
        return 0;
    }

    public List<TranscodingUser> getUsers() {
        return users;
    }
}
