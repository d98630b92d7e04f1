/*
 * Keeps one rail point that is shared by every entry scene. setRenderRect recomputes it from the
 * render rect and the room's chat height. A rect wider than it is tall counts as landscape and
 * uses getChatHeightL; otherwise getChatHeightP is used. setAvailRail and resetRail do nothing,
 * and every rail method synchronizes on the manager.
 */
package cn.v6.garnetro.surfaceanim.voiceenter;

import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.animinterface.IFrameRailManager;
import cn.v6.garnetro.surfaceanim.animinterface.IRoomParameter;
import cn.v6.garnetro.surfaceanim.protocol.PointI;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;
import cn.v6.garnetro.surfaceanim.util.RenderRect;

public class EnterRailManager implements IFrameRailManager {

    private IRoomParameter roomParameter;
    /**
     * getValidRail returns this same instance every time, so callers share it and setRenderRect
     * changes their point in place.
     */
    private PointI validRail = new PointI();

    public EnterRailManager(IRoomParameter roomParameter){
        this.roomParameter = roomParameter;
    }

    @Override
    public synchronized PointI getValidRail() {
        return validRail;
    }
    @Override
    public synchronized void setAvailRail(PointI availRail){
        //无需调用
    }

    @Override
    public synchronized void resetRail() {
        //无需调用
    }

    @Override
    public synchronized void setRenderRect(RenderRect rect) {
        //初始化特效的实体点
        if (rect.getWidth() > rect.getHeight()) {
            // Both orientations subtract the same margin dimension. Example: a 1920x1080 rect,
            // chat height 300 and margin 40 give y = 1080-300-40 = 740.
            validRail.y = rect.getHeight() - roomParameter.getChatHeightL() -
                    AnimSceneResManager.getInstance ().getResources().getDimensionPixelSize(R.dimen.enter_base_on_gift_margin_p);
        } else {
            validRail.y = rect.getHeight() - roomParameter.getChatHeightP() -
                    AnimSceneResManager.getInstance ().getResources().getDimensionPixelSize(R.dimen.enter_base_on_gift_margin_p);
        }
        // x is the rect's right edge, which is the start of the banner's slide-in.
        validRail.x = rect.getWidth();
    }

    @Override
    public RenderRect getRenderRect() {
        return null;
    }
}
