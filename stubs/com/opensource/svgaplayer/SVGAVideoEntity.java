// Stand-in for SVGAPlayer (com.opensource.svgaplayer): a parsed SVGA file. No real SVGA decoding: it keeps the
// unpacked bytes and a nominal timing (20 fps, one second), which is all its callers need.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final byte[] data;
    private final int fps = 20;
    private final int frames = 20;

    SVGAVideoEntity(byte[] data) {
        this.data = data;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }
}
