/*
 * Turns a BroadcastBean into one notification banner scene. It copies the user alias, the user
 * picture, the room id and the user id. Any other input gives null.
 */
package cn.v6.garnetro.common.room.gift;

import cn.v6.garnetro.bean.BroadcastBean;
import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.animinterface.IAnimSceneFactory;
import cn.v6.garnetro.surfaceanim.flybanner.notification.NotificationScene;
import cn.v6.garnetro.surfaceanim.flybanner.notification.NotificationSceneParameter;

public class NotificationSceneFactory implements IAnimSceneFactory {

    @Override
    public AnimScene[] generateAnimScene(Object bean) {
        if (bean instanceof BroadcastBean) {
            NotificationSceneParameter parameter = new NotificationSceneParameter();
            String alias;
            String picuser;
            String rid;
            String uid;
            BroadcastBean broadcastbean = (BroadcastBean) bean;
            alias = broadcastbean.getAlias();
            picuser = broadcastbean.getPicuser();
            rid = broadcastbean.getRid();
            uid = broadcastbean.getUid();
            parameter.setRid(rid);
            parameter.setUid(uid);
            parameter.setPicuser(picuser);
            parameter.setUserAliasName(alias);
            // The fields are passed on unchecked, so null or empty values reach the scene as they
            // are.
            return new AnimScene[]{new NotificationScene(parameter)};
        }
        return null;
    }

}
