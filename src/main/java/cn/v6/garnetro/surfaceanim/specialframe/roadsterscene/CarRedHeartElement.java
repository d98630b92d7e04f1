package cn.v6.garnetro.surfaceanim.specialframe.roadsterscene;

import cn.v6.garnetro.surfaceanim.AnimBitmap;
import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialElement;

/**
 * Hearts that leave the roadster: the scene tells the element the frame it starts from and where
 * (relative to the car) the hearts come out.
 */
public abstract class CarRedHeartElement extends SpecialElement<AnimBitmap> {

    public CarRedHeartElement(AnimScene scene) {
        super(scene);
    }

    public abstract void setFirstFrame(int frame);

    public abstract void setEleRelativeLocation(int x, int y);
}
