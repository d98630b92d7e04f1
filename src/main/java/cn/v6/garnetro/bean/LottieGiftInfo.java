/*
 * Pairs a gift id and a repeat count with two String values, lottieJson and lottieImages, which
 * stay null until their setters run.
 */
package cn.v6.garnetro.bean;

public class LottieGiftInfo {
    private String giftId;
    private int repeat;
    private String lottieJson;
    private String lottieImages;

    /**
     * Declaring constructors removes Java's default no-argument one, so every instance needs a
     * giftId; this form sets repeat to 0.
     */
    public LottieGiftInfo(String giftId) {
        this.giftId = giftId;
        this.repeat = 0;
    }

    /**
     * Takes repeat first and giftId second, the reverse of the other constructor's argument order.
     */
    public LottieGiftInfo(int repeat,String giftId) {
        this.repeat = repeat;
        this.giftId = giftId;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setLottieJson(String lottieJson) {
        this.lottieJson = lottieJson;
    }

    public String getLottieJson() {
        return lottieJson;
    }

    public void setLottieImages(String lottieImages) {
        this.lottieImages = lottieImages;
    }

    public String getLottieImages() {
        return lottieImages;
    }
}
