package cn.v6.garnetro.surfaceanim.animinterface;

import cn.v6.garnetro.surfaceanim.protocol.PointI;
import cn.v6.garnetro.surfaceanim.util.RenderRect;

/**
 * Hands out the positions (rails) where a frame's scenes are drawn.
 */
public interface IFrameRailManager {
    PointI getValidRail();

    void setAvailRail(PointI point);

    void resetRail();

    void setRenderRect(RenderRect renderRect);

    RenderRect getRenderRect();
}
