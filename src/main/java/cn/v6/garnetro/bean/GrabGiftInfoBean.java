/*
 * Bundles fifteen String values, each kept and returned through plain accessors with no checks: a
 * sender pair, a prop name and count, six pic_ entries, cd, freq and three winner fields. Nothing
 * is parsed, so cd, freq, propNum and winnerValue reach callers as raw text, and any field not yet
 * set is null. toString lists all fifteen values in declaration order, each wrapped in single
 * quotes.
 */
package cn.v6.garnetro.bean;

public class GrabGiftInfoBean {

    private String cd;
    private String freq;
    private String sendUid;
    private String sendAlias;
    private String propNum;
    private String propName;
    /**
     * The six pic_ fields form two groups of three, pic_bg_ and pic_btn_, each with its own
     * suffix. Every one is an independent string, and no field falls back to another when it is
     * null.
     */
    private String pic_bg_default;
    private String pic_bg_prize;
    private String pic_bg_winner;
    private String pic_btn_default;
    private String pic_btn_disable;
    private String pic_btn_press;
    /**
     * The three winner fields are set independently. A bean may therefore carry a winnerUid with a
     * null winnerAlias or winnerValue, so readers should not assume they arrive together.
     */
    private String winnerUid;
    private String winnerAlias;
    private String winnerValue;

    public String getCd() {
        return cd;
    }

    public void setCd(String cd) {
        this.cd = cd;
    }

    public String getFreq() {
        return freq;
    }

    public void setFreq(String freq) {
        this.freq = freq;
    }

    public String getSendUid() {
        return sendUid;
    }

    public void setSendUid(String sendUid) {
        this.sendUid = sendUid;
    }

    public String getSendAlias() {
        return sendAlias;
    }

    public void setSendAlias(String sendAlias) {
        this.sendAlias = sendAlias;
    }

    public String getPropNum() {
        return propNum;
    }

    public void setPropNum(String propNum) {
        this.propNum = propNum;
    }

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public String getPic_bg_default() {
        return pic_bg_default;
    }

    public void setPic_bg_default(String pic_bg_default) {
        this.pic_bg_default = pic_bg_default;
    }

    public String getPic_bg_prize() {
        return pic_bg_prize;
    }

    public void setPic_bg_prize(String pic_bg_prize) {
        this.pic_bg_prize = pic_bg_prize;
    }

    public String getPic_bg_winner() {
        return pic_bg_winner;
    }

    public void setPic_bg_winner(String pic_bg_winner) {
        this.pic_bg_winner = pic_bg_winner;
    }

    public String getPic_btn_default() {
        return pic_btn_default;
    }

    public void setPic_btn_default(String pic_btn_default) {
        this.pic_btn_default = pic_btn_default;
    }

    public String getPic_btn_disable() {
        return pic_btn_disable;
    }

    public void setPic_btn_disable(String pic_btn_disable) {
        this.pic_btn_disable = pic_btn_disable;
    }

    public String getPic_btn_press() {
        return pic_btn_press;
    }

    public void setPic_btn_press(String pic_btn_press) {
        this.pic_btn_press = pic_btn_press;
    }

    public String getWinnerUid() {
        return winnerUid;
    }

    public void setWinnerUid(String winnerUid) {
        this.winnerUid = winnerUid;
    }

    public String getWinnerAlias() {
        return winnerAlias;
    }

    public void setWinnerAlias(String winnerAlias) {
        this.winnerAlias = winnerAlias;
    }

    public String getWinnerValue() {
        return winnerValue;
    }

    public void setWinnerValue(String winnerValue) {
        this.winnerValue = winnerValue;
    }

    /**
     * Built by plain string concatenation, so a null field shows as null inside quotes. That
     * output cannot be told apart from a field whose text is literally null.
     */
    @Override
    public String toString() {
        return "GrabGiftInfoBean{" + "cd='" + cd + '\'' + ", freq='" + freq + '\'' + ", sendUid='" + sendUid + '\''
                + ", sendAlias='" + sendAlias + '\'' + ", propNum='" + propNum + '\'' + ", propName='" + propName + '\''
                + ", pic_bg_default='" + pic_bg_default + '\'' + ", pic_bg_prize='" + pic_bg_prize + '\''
                + ", pic_bg_winner='" + pic_bg_winner + '\'' + ", pic_btn_default='" + pic_btn_default + '\''
                + ", pic_btn_disable='" + pic_btn_disable + '\'' + ", pic_btn_press='" + pic_btn_press + '\''
                + ", winnerUid='" + winnerUid + '\'' + ", winnerAlias='" + winnerAlias + '\'' + ", winnerValue='"
                + winnerValue + '\'' + '}';
    }
}
