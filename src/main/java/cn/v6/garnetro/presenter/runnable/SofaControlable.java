/*
 * Outgoing sofa actions: send a sofa message built from two type values and a mic-user flag, or
 * open a room for a super sofa.
 */
package cn.v6.garnetro.presenter.runnable;

import cn.v6.garnetro.bean.SofaBean;

public interface SofaControlable {
    /**
     * 发送sofa消息
     */
    void sendSofa(int type, int safeType, boolean isMicUser);
    
    /**
     * 为超级沙发打开房间
     */
    void openRoomForSuperSofa(SofaBean sofaBean);
}
