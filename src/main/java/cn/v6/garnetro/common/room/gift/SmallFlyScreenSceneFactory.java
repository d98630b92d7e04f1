/*
 * Wraps a SmallFlyTextBean's text, its sender and its picture URL in one small flying-text scene.
 * Any other input gives null.
 */
package cn.v6.garnetro.common.room.gift;

import cn.v6.garnetro.bean.SmallFlyTextBean;
import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.animinterface.IAnimSceneFactory;
import cn.v6.garnetro.surfaceanim.smaillfly.SmallFlyScene;
import cn.v6.garnetro.surfaceanim.smaillfly.SmallFlySceneParameter;

/**
 * 文字飞屏图（头像+文字）
 */
public class SmallFlyScreenSceneFactory implements IAnimSceneFactory {

    @Override
    public AnimScene[] generateAnimScene(Object o) {
        if (o instanceof SmallFlyTextBean) {
            SmallFlySceneParameter parameter = new SmallFlySceneParameter();
            SmallFlyTextBean flyTextBean = (SmallFlyTextBean) o;
            String content = flyTextBean.content;
            String from = flyTextBean.from;
            String pic = flyTextBean.pic;
            parameter.setText(content);
            parameter.setFromUser(from);
            // The bean's pic field is used as the photo URL shown beside the text.
            parameter.setPhotoUrl(pic);
            return new AnimScene[]{new SmallFlyScene(parameter)};
        }
        return null;
    }
}
