/*
 * Sets up the confession banner scene: its length in frames, a prefetch of the background URL, and
 * a single ConfessionElement that does all the drawing.
 */
package cn.v6.garnetro.surfaceanim.flybanner.confession;

import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.flybanner.FlyBannerScene;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.util.GiftSceneUtil;

public class ConfessionScene extends FlyBannerScene {
    public ConfessionScene(AnimScene.SceneParameter sceneParameter) {
        super(sceneParameter);
    }

    @Override
    protected int initMaxFrames() {
        // Matches the element's timing: with headers and showtm 5 this returns 150, ten frames
        // past the element's endFrame of 140; otherwise it returns 170, equal to the default
        // endFrame.
        int showtm = ((ConfessionSceneParameter)mSceneParameter).getShowtm();
        if (((ConfessionSceneParameter)mSceneParameter).isWithHeader()&&showtm>=1){
            return showtm * 30;
        }
        return 170;
    }

    @Override
    protected void initResources() {
        // Prefetches the background with no listener; the element requests the same URL again when
        // it draws.
        GiftSceneUtil.getOriginIconBitmap(((ConfessionSceneParameter)mSceneParameter).getBgUrl(), null);
    }

    @Override
    protected void initSceneElement() {
        addElement(new ConfessionElement(this));
    }
}
