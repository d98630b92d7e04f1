/*
 * Wraps a single ZxhdmxBean reference, which stays null until setZxhdmx is called.
 */
package cn.v6.garnetro.bean;

public class GameInfoBean {

    private ZxhdmxBean zxhdmx;

    public ZxhdmxBean getZxhdmx() {
        return zxhdmx;
    }

    public void setZxhdmx(ZxhdmxBean zxhdmx) {
        this.zxhdmx = zxhdmx;
    }
}
