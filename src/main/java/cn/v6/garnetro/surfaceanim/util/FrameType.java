package cn.v6.garnetro.surfaceanim.util;

/**
 * The frame (layer) of the surface a scene is shown in.
 */
public enum FrameType {
    GIFT_FRAME_SINGLE, ENTER_FRAME, SPECIAL_FRAME, FLY_BANNER_FRAME, FLY_FRAME
}
