/*
 * Builds one fly banner from a BecomeGodSceneParameter, with no avatar and no rid, and puts the
 * room uid into the tap parameter. With 170 frames and 10-frame entry and exit, the banner rests
 * from frame 10 to frame 160.
 */
package cn.v6.garnetro.surfaceanim.flybanner.becomegod.god;

import cn.v6.garnetro.surfaceanim.flybanner.FlyBannerScene;
import cn.v6.garnetro.surfaceanim.flybanner.becomegod.BecomeGodSceneParameter;

/**
 * Banner of a user who became a god; it stays 170 frames.
 */
public class GodScene extends FlyBannerScene {

    public GodScene(BecomeGodSceneParameter parameter) {
        super(parameter);
    }

    @Override
    protected void initSceneElement() {
        BecomeGodSceneParameter parameter = (BecomeGodSceneParameter) mSceneParameter;
        addElement(new BannerElement(this, parameter.getText(), parameter.getBgUrl(), null, null, parameter.getToRoomUid()));
    }

    @Override
    protected int initMaxFrames() {
        return 170;
    }
}
