/*
 * Turns a PublicNoticeBean into one confession banner scene. It copies the sender, the receiver,
 * the text, the background, the room id and the user id straight into the scene parameter without
 * checks. Any other input gives null.
 */
package cn.v6.garnetro.common.room.gift;

import cn.v6.garnetro.bean.PublicNoticeBean;
import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.animinterface.IAnimSceneFactory;
import cn.v6.garnetro.surfaceanim.flybanner.confession.ConfessionScene;
import cn.v6.garnetro.surfaceanim.flybanner.confession.ConfessionSceneParameter;

public class ConfessionSceneFactory implements IAnimSceneFactory {

    @Override
    public AnimScene[] generateAnimScene(Object o) {
        if (o instanceof PublicNoticeBean) {
            ConfessionSceneParameter parameter = new ConfessionSceneParameter();
            String bg;
            String msg;
            String uname;
            String tname;
            String trid;
            String tuid;
            PublicNoticeBean extra = (PublicNoticeBean) o;
            bg = extra.getBg();
            msg = extra.getMsg();
            uname = extra.getUname();
            tname = extra.getTname();
            trid = extra.getTrid();
            tuid = extra.getTuid();
            // The target name becomes the recipient, and the bean's uname becomes the sender.
            parameter.setToUser(tname);
            parameter.setFromUser(uname);
            parameter.setText(msg);
            parameter.setBgUrl(bg);
            // trid and tuid are the target room's ids, taken from the t-prefixed fields.
            parameter.setRid(trid);
            parameter.setUid(tuid);
            return new AnimScene[]{new ConfessionScene(parameter)};
        }
        return null;
    }
}
