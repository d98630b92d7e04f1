/*
 * Fly-banner scene that runs one AdvancedElement for 260 frames, the frame at which the element's
 * exit slide ends. Its resource step requests the background URL with no listener attached.
 */
package cn.v6.garnetro.surfaceanim.flybanner.advanced;

import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.flybanner.FlyBannerScene;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.util.GiftSceneUtil;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialElement;

public class AdvancedScene extends FlyBannerScene {
    public AdvancedScene(AnimScene.SceneParameter sceneParameter) {
        super(sceneParameter);
    }

    @Override
    protected void initResources() {
        GiftSceneUtil.getOriginIconBitmap(((AdvancedSceneParameter)mSceneParameter).getBgUrl(), null);
    }

    @Override
    protected void initSceneElement() {
        SpecialElement element = new AdvancedElement(this);
        addElement(element);
    }

    @Override
    protected int initMaxFrames() {
        return 260;
    }
}
