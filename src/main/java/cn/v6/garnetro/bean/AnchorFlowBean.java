/*
 * Holds a staged status record as plain fields: an overall show flag and step number, then one int
 * state and one String message per stage. The last stage carries a url and its message instead of
 * a state. Every getter returns exactly what its setter last stored, with no checks or
 * conversions. Implementing Serializable lets the whole record be written and restored as one
 * object.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class AnchorFlowBean implements Serializable {

    /**
     * Fixed so that serialized copies stay readable after the class is edited; changing it makes
     * previously serialized instances fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -1640008350243947398L;
    /**
     * Stays 0 until set, since no initializer or constructor assigns it; the same holds for every
     * int state field below, while the String fields start as null.
     */
    private int show;
    private int step;
    /**-------------实名认证-----------------------------**/
    private int realname_state;
    private String realname_msg;
    /**-------------主播认证-----------------------------**/
    //主播认证状态
    private int anchor_state;
    //主播认证描述文案
    private String anchor_msg;
    /**-------------主播认证结果-----------------------------**/
    //主播认证结果状态
    private int anchorresult_state;
    //主播认证结果文案
    private String anchorresult_msg;
    /**-------------关联银行卡----------------------------**/
    //提示的文案
    private String bank_msg;
    //关联银行卡的状态
    private int bank_state;
    /**-------------签署协议----------------------------**/
    //扫码的状态
    private int scanning_state;
    //描述文案
    private String scanning_msg;
    /**-------------分成审核----------------------------**/
    private String url;
    /**
     * Pairs with url as the message for the final stage, which, unlike the stages above, has no
     * int state field.
     */
    private String url_msg;

    /**
     * Explicit no-argument constructor, which reflection-based builders and deserializers can use
     * to create an empty instance before calling the setters.
     */
    public AnchorFlowBean() {
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getRealname_state() {
        return realname_state;
    }

    public void setRealname_state(int realname_state) {
        this.realname_state = realname_state;
    }

    public String getRealname_msg() {
        return realname_msg;
    }

    public void setRealname_msg(String realname_msg) {
        this.realname_msg = realname_msg;
    }

    public int getAnchor_state() {
        return anchor_state;
    }

    public void setAnchor_state(int anchor_state) {
        this.anchor_state = anchor_state;
    }

    public String getAnchor_msg() {
        return anchor_msg;
    }

    public void setAnchor_msg(String anchor_msg) {
        this.anchor_msg = anchor_msg;
    }

    public int getAnchorresult_state() {
        return anchorresult_state;
    }

    public void setAnchorresult_state(int anchorresult_state) {
        this.anchorresult_state = anchorresult_state;
    }

    public String getAnchorresult_msg() {
        return anchorresult_msg;
    }

    public void setAnchorresult_msg(String anchorresult_msg) {
        this.anchorresult_msg = anchorresult_msg;
    }

    public int getBank_state() {
        return bank_state;
    }

    public void setBank_state(int bank_state) {
        this.bank_state = bank_state;
    }

    public String getBank_msg() {
        return bank_msg;
    }

    public void setBank_msg(String bank_msg) {
        this.bank_msg = bank_msg;
    }

    public int getScanning_state() {
        return scanning_state;
    }

    public void setScanning_state(int scanning_state) {
        this.scanning_state = scanning_state;
    }

    public String getScanning_msg() {
        return scanning_msg;
    }

    public void setScanning_msg(String scanning_msg) {
        this.scanning_msg = scanning_msg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl_msg() {
        return url_msg;
    }

    public void setUrl_msg(String url_msg) {
        this.url_msg = url_msg;
    }
}
