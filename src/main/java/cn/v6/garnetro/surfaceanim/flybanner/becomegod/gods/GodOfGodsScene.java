/*
 * Builds one fly banner from a BecomeGodSceneParameter, with no avatar and no rid; the room uid
 * becomes the tap target's uid. With 200 frames and 10-frame entry and exit, the banner rests from
 * frame 10 to frame 190.
 */
package cn.v6.garnetro.surfaceanim.flybanner.becomegod.gods;

import cn.v6.garnetro.surfaceanim.flybanner.FlyBannerScene;
import cn.v6.garnetro.surfaceanim.flybanner.becomegod.BecomeGodSceneParameter;

/**
 * Banner of a user who became the god of gods; it stays 200 frames.
 */
public class GodOfGodsScene extends FlyBannerScene {

    public GodOfGodsScene(BecomeGodSceneParameter parameter) {
        super(parameter);
    }

    @Override
    protected void initSceneElement() {
        BecomeGodSceneParameter parameter = (BecomeGodSceneParameter) mSceneParameter;
        addElement(new BannerElement(this, parameter.getText(), parameter.getBgUrl(), null, null, parameter.getToRoomUid()));
    }

    @Override
    protected int initMaxFrames() {
        return 200;
    }
}
