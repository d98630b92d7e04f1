// Stand-in for the Agora RTC SDK 2.x (io.agora.rtc): a plain replacement; no media or network: a joined channel has only the local user and no audio.
package io.agora.rtc.video;

public class VideoCompositingLayout {
    public String backgroundColor;
    public Region[] regions;

    public static class Region {
        public int uid;
        public double x;
        public double y;
        public double width;
        public double height;
        public int zOrder;
        public double alpha = 1.0;
        public int renderMode;
    }
}
