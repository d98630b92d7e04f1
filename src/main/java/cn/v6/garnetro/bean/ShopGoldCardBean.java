/*
 * Pairs a white and a black GoldCardBean; either one is null until its setter runs, and neither is
 * checked.
 */
package cn.v6.garnetro.bean;

public class ShopGoldCardBean {
    private GoldCardBean whiteGold;
    private GoldCardBean blackGold;
    public GoldCardBean getWhiteGold() {
        return whiteGold;
    }
    public void setWhiteGold(GoldCardBean whiteGold) {
        this.whiteGold = whiteGold;
    }
    public GoldCardBean getBlackGold() {
        return blackGold;
    }
    public void setBlackGold(GoldCardBean blackGold) {
        this.blackGold = blackGold;
    }
}
