/*
 * Wraps a FlyTextBean's text, its sender and its live flag in one full-screen flying-text scene.
 * Any other input gives null.
 */
package cn.v6.garnetro.common.room.gift;

import cn.v6.garnetro.bean.FlyTextBean;
import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.animinterface.IAnimSceneFactory;
import cn.v6.garnetro.surfaceanim.flyframe.FlyScene;
import cn.v6.garnetro.surfaceanim.flyframe.FlySceneParameter;

/**
 * 文字飞屏图
 */
public class FlyTextScreenSceneFactory implements IAnimSceneFactory {
    @Override
    public AnimScene[] generateAnimScene(Object o) {
        if (o instanceof FlyTextBean) {
            FlySceneParameter parameter = new FlySceneParameter();
            FlyTextBean flyTextBean = (FlyTextBean) o;
            parameter.setText(flyTextBean.content);
            parameter.setFromUser(flyTextBean.from);
            // isLive is copied as a public field, not through a setter like the other values.
            parameter.isLive = flyTextBean.isLive;
            return new AnimScene[]{new FlyScene(parameter)};
        }
        return null;
    }
}
