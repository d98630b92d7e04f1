package cn.v6.garnetro.surfaceanim.animinterface;

import cn.v6.garnetro.surfaceanim.util.RenderRect;

/**
 * Told the surface size when its frame is added to the surface.
 */
public interface IAnimFrameAddListener {
    void onAnimFrameAdd(RenderRect renderRect);
}
