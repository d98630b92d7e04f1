/*
 * Carries eight String values, among them word, tips, progress and bingo, on top of MessageBean,
 * with plain accessors and a toString.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.MessageBean;

public class GuessWordsStatusBean extends MessageBean {
    private String tips;
    private String prev_answer;
    private String word;
    private String num;
    private String id;
    private String progress;
    /**
     * The field is named is_describer but its accessors are getIs_describe and setIs_describe.
     * Code that finds properties by accessor name sees is_describe, while code that reads field
     * names directly sees is_describer.
     */
    private String is_describer;
    /**
     * bingo, like progress and num, is kept as text, so a caller testing it must compare strings
     * rather than read a boolean or number.
     */
    private String bingo;


    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getPrev_answer() {
        return prev_answer;
    }

    public void setPrev_answer(String prev_answer) {
        this.prev_answer = prev_answer;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getIs_describe() {
        return is_describer;
    }

    public void setIs_describe(String is_describer) {
        this.is_describer = is_describer;
    }

    public String getBingo() {
        return bingo;
    }

    public void setBingo(String bingo) {
        this.bingo = bingo;
    }

    /**
     * Prints id, progress, is_describe and bingo first, then word, num, tips and prev_answer,
     * which is not declaration order. The is_describer value appears under the label is_describe.
     */
    @Override
    public String toString() {
        return "GuessWordsStatusBean{" +
                "id='" + id + '\'' +
                ", progress='" + progress + '\'' +
                ", is_describe='" + is_describer + '\'' +
                ", bingo='" + bingo + '\'' +
                ", word='" + word + '\'' +
                ", num='" + num + '\'' +
                ", tips='" + tips + '\'' +
                ", prev_answer='" + prev_answer + '\'' +
                '}';
    }
}
