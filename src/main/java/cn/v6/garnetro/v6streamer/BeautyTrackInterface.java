/*
 * Contract for a component that applies beauty settings from a string-keyed integer map and can
 * stop applying them.
 */
package cn.v6.garnetro.v6streamer;

import java.util.HashMap;

public interface BeautyTrackInterface {
    /**
     * 停止
     */
    public void stopTrackingBeauty();

    /**
     * BeautyParam
     * @param params
     */
    public void setBeautyParm(HashMap<String, Integer> params);

}
