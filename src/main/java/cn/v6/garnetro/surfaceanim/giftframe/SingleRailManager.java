/*
 * Holds one rail point for a single-slot gift frame: setRenderRect places it at the surface's
 * right edge, raised above the bottom by the room's chat height, and getValidRail returns it.
 * Handing a rail back or resetting does nothing here, so the point changes only on a new render
 * rect.
 */
package cn.v6.garnetro.surfaceanim.giftframe;

import cn.v6.garnetro.surfaceanim.animinterface.IFrameRailManager;
import cn.v6.garnetro.surfaceanim.animinterface.IRoomParameter;
import cn.v6.garnetro.surfaceanim.protocol.PointI;
import cn.v6.garnetro.surfaceanim.util.RenderRect;

public class SingleRailManager implements IFrameRailManager {

    private PointI rail;
    private IRoomParameter roomParameter;

    public SingleRailManager(IRoomParameter roomParameter) {
        this.roomParameter = roomParameter;
        rail = new PointI();
    }

    @Override
    synchronized public void setRenderRect(RenderRect renderRect) {
        //底部置顶
        rail.y = renderRect.getHeight() - roomParameter.getChatHeightP();
        // Example: a 1080 by 1920 rect with chat height 600 gives the rail point (1080, 1320).
        rail.x = renderRect.getWidth();
    }

    @Override
    public RenderRect getRenderRect() {
        return null;
    }

    @Override
    synchronized public PointI getValidRail() {
        // Returns the field itself, not a copy.
        return rail;
    }

    @Override
    synchronized public void setAvailRail(PointI point) {

    }

    @Override
    synchronized public void resetRail() {

    }
}
