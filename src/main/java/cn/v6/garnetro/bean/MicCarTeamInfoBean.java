/*
 * Wraps a RoomCarTeamBean as the content of a MessageBean, so the inherited message fields and
 * this payload travel together in one object.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.bean.car.RoomCarTeamBean;
import cn.v6.garnetro.v6library.bean.MessageBean;

public class MicCarTeamInfoBean extends MessageBean{

    private RoomCarTeamBean content;

    public RoomCarTeamBean getContent() {
        return content;
    }

    public void setContent(RoomCarTeamBean content) {
        this.content = content;
    }
}
