/*
 * Holds one set of beauty-filter settings tied to a model string. Smoothing, whitening, eye
 * enlarging and face shrinking each have an int default and a float rate, while jaw, reddening,
 * contrast and saturation have a rate only. Every field starts from a fixed initial value and is
 * read and written only through plain accessors, which do no checks.
 */
package cn.v6.garnetro.v6streamer.bean;

public class BeautyConfigBean {
    /**
     * Null until setModel is called, and nothing in the class keys the values below on it.
     */
    private String model;
    /*
     * 磨皮
     */
    private int smooth_default = 60;
    private float smooth_rate = 0.42f;

    /*
     * 美白
     */
    private int whiten_default = 66;
    private float whiten_rate = 0.53f;

    /*
     * 大眼
     */
    private int enlarge_eye_default = 0;
    private float enlarge_eye_rate = 0.19f;

    /*
     * 瘦脸
     */
    private int shrink_face_defalut = 0;
    private float shrink_face_rate = 0.6f;

    /*
     * 下巴
     */
    private float shrink_jaw_rate = 0.0f;

    /*
     * 红润
     */
    private float redden_rate = 0.0f;

    /*
     * 对比度
     */
    private float constract_rate = 0.2f;

    /*
     * 饱和度
     */
    private float saturation_rate = 0.08f;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getSmooth_default() {
        return smooth_default;
    }

    /**
     * Setters store values as given with no range check, so negatives or very large values pass
     * through unchanged.
     */
    public void setSmooth_default(int smooth_default) {
        this.smooth_default = smooth_default;
    }

    public float getSmooth_rate() {
        return smooth_rate;
    }

    public void setSmooth_rate(float smooth_rate) {
        this.smooth_rate = smooth_rate;
    }

    public int getWhiten_default() {
        return whiten_default;
    }

    public void setWhiten_default(int whiten_default) {
        this.whiten_default = whiten_default;
    }

    public float getWhiten_rate() {
        return whiten_rate;
    }

    public void setWhiten_rate(float whiten_rate) {
        this.whiten_rate = whiten_rate;
    }

    public int getEnlarge_eye_default() {
        return enlarge_eye_default;
    }

    public void setEnlarge_eye_default(int enlarge_eye_default) {
        this.enlarge_eye_default = enlarge_eye_default;
    }

    public float getEnlarge_eye_rate() {
        return enlarge_eye_rate;
    }

    public void setEnlarge_eye_rate(float enlarge_eye_rate) {
        this.enlarge_eye_rate = enlarge_eye_rate;
    }

    public int getShrink_face_defalut() {
        return shrink_face_defalut;
    }

    public void setShrink_face_defalut(int shrink_face_defalut) {
        this.shrink_face_defalut = shrink_face_defalut;
    }

    public float getShrink_face_rate() {
        return shrink_face_rate;
    }

    public void setShrink_face_rate(float shrink_face_rate) {
        this.shrink_face_rate = shrink_face_rate;
    }

    public float getShrink_jaw_rate() {
        return shrink_jaw_rate;
    }

    public void setShrink_jaw_rate(float shrink_jaw_rate) {
        this.shrink_jaw_rate = shrink_jaw_rate;
    }

    public float getRedden_rate() {
        return redden_rate;
    }

    public void setRedden_rate(float redden_rate) {
        this.redden_rate = redden_rate;
    }

    public float getConstract_rate() {
        return constract_rate;
    }

    public void setConstract_rate(float constract_rate) {
        this.constract_rate = constract_rate;
    }

    public float getSaturation_rate() {
        return saturation_rate;
    }

    public void setSaturation_rate(float saturation_rate) {
        this.saturation_rate = saturation_rate;
    }
}
