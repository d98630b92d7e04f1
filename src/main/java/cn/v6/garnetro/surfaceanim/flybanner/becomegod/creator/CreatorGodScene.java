/*
 * Builds one fly banner from a BecomeGodSceneParameter, with no avatar and no rid; the room uid
 * goes into the tap parameter. Entry and exit take 10 frames each, so with 260 frames the banner
 * rests from frame 10 to frame 250.
 */
package cn.v6.garnetro.surfaceanim.flybanner.becomegod.creator;

import cn.v6.garnetro.surfaceanim.flybanner.FlyBannerScene;
import cn.v6.garnetro.surfaceanim.flybanner.becomegod.BecomeGodSceneParameter;

/**
 * Banner of a user who became the creator god; it stays 260 frames.
 */
public class CreatorGodScene extends FlyBannerScene {

    public CreatorGodScene(BecomeGodSceneParameter parameter) {
        super(parameter);
    }

    @Override
    protected void initSceneElement() {
        BecomeGodSceneParameter parameter = (BecomeGodSceneParameter) mSceneParameter;
        addElement(new BannerElement(this, parameter.getText(), parameter.getBgUrl(), null, null, parameter.getToRoomUid()));
    }

    @Override
    protected int initMaxFrames() {
        return 260;
    }
}
