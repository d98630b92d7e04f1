package cn.v6.garnetro.surfaceanim.animinterface;

import cn.v6.garnetro.surfaceanim.util.RenderRect;

/**
 * Told the new size when the surface changes.
 */
public interface ISurfaceChangedListener {
    void surfaceChanged(RenderRect renderRect);
}
