/*
 * Adds a mic seat string and a selection flag to UserInfoBean; the flag starts false.
 */
package cn.v6.garnetro.bean;

public class RadioUser extends UserInfoBean {
    private String micSeat;
    private boolean select;

    public String getMicSeat() {
        return micSeat;
    }

    public void setMicSeat(String micSeat) {
        this.micSeat = micSeat;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
