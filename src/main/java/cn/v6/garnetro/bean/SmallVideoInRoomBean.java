/*
 * Message that carries a list of small videos in its content field, exposed through
 * getSmallVideoList.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.MessageBean;
import cn.v6.garnetro.v6library.bean.SmallVideoBean;

import java.util.List;

public class SmallVideoInRoomBean extends MessageBean {
    private List<SmallVideoBean> content;
    private String typeID;

    public List<SmallVideoBean> getSmallVideoList() {
        return content;
    }
}
