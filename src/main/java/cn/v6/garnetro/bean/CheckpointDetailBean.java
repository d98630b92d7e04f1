/*
 * Gathers the widest set of checkpoint values in one serializable object: question fields such as
 * qid, no, title, cover and options, answer fields such as user_answer, answer and right, card
 * counts, and coin values. Its field names overlap those of CheckpointQuestionBean,
 * CheckpointResultBean, CheckpointCardBean and CheckpointAnswerBean, but nothing here copies
 * values to or from them. The nested OptionsBean is also the options type of
 * CheckpointQuestionBean, so a change to it affects both beans.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class CheckpointDetailBean implements Serializable {
    /**
     * Every field except options is a String. Numeric-looking values such as total, coin or sec
     * must therefore be parsed by readers, and null means the value was never set.
     */
    private String reward;
    private String end;
    private String user_answer;
    private String allow;
    private String judge;
    private String no;
    private String qid;
    private String status;
    private String banner;
    private String title;
    /**
     * options is the one structured field. Its type is the nested OptionsBean, which implements
     * Serializable, as it must for this object to serialize.
     */
    private OptionsBean options;
    private String total;
    private String coin;
    private String sec;
    private String card_total;
    private String card_usemax;
    /**
     * cards_h5url is stored exactly as given; this class does no format check on it.
     */
    private String cards_h5url;
    private String info;
    private String cover;
    private String answer;
    /**
     * right is kept apart from answer and user_answer, and the class never compares them, so
     * readers decide how these values relate.
     */
    private String right;
    private String card_used;
    private String card_usenum;
    private String card_use;
    private String coin_avg;
    /**
     * currentAllow is a separate field from allow. The class does not keep the two in step, so
     * setting one leaves the other unchanged.
     */
    private String currentAllow;

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public String getAllow() {
        return allow;
    }

    public void setAllow(String allow) {
        this.allow = allow;
    }

    public String getJudge() {
        return judge;
    }

    public void setJudge(String judge) {
        this.judge = judge;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public OptionsBean getOptions() {
        return options;
    }

    /**
     * Stores the given reference, so later changes to that OptionsBean show through getOptions on
     * every object that holds it.
     */
    public void setOptions(OptionsBean options) {
        this.options = options;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public String getCard_total() {
        return card_total;
    }

    public void setCard_total(String card_total) {
        this.card_total = card_total;
    }

    public String getCard_usemax() {
        return card_usemax;
    }

    public void setCard_usemax(String card_usemax) {
        this.card_usemax = card_usemax;
    }

    public String getCards_h5url() {
        return cards_h5url;
    }

    public void setCards_h5url(String cards_h5url) {
        this.cards_h5url = cards_h5url;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getCard_used() {
        return card_used;
    }

    public void setCard_used(String card_used) {
        this.card_used = card_used;
    }

    public String getCard_usenum() {
        return card_usenum;
    }

    public void setCard_usenum(String card_usenum) {
        this.card_usenum = card_usenum;
    }

    public String getCard_use() {
        return card_use;
    }

    public void setCard_use(String card_use) {
        this.card_use = card_use;
    }

    public String getCoin_avg() {
        return coin_avg;
    }

    public void setCoin_avg(String coin_avg) {
        this.coin_avg = coin_avg;
    }

    public String getCurrentAllow() {
        return currentAllow;
    }

    public void setCurrentAllow(String currentAllow) {
        this.currentAllow = currentAllow;
    }

    /**
     * Holds four strings, a, b, c and d, each with its own accessor pair; any that are not set
     * stay null. As a static nested class it needs no enclosing CheckpointDetailBean instance,
     * which lets CheckpointQuestionBean create and hold one directly.
     */
    public static class OptionsBean implements Serializable {
        private String a;
        private String b;
        private String c;
        private String d;

        public String getA() {
            return a;
        }

        public void setA(String a) {
            this.a = a;
        }

        public String getB() {
            return b;
        }

        public void setB(String b) {
            this.b = b;
        }

        public String getC() {
            return c;
        }

        public void setC(String c) {
            this.c = c;
        }

        public String getD() {
            return d;
        }

        public void setD(String d) {
            this.d = d;
        }
    }
}
