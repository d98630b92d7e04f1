/*
 * Gathers room settings: two int switches, a pubchat string, a sofa map keyed by string, a voice
 * template string, an int voice game type and a nested RadioRoomInfoBean. It is a plain holder, so
 * the ints default to 0 and the map and nested bean stay null until set. The VoiceGameType
 * annotation has source retention, so it leaves no trace in class files and cannot be checked at
 * run time.
 */
package cn.v6.garnetro.bean;

import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Retention;
import java.io.Serializable;
import java.util.Map;

public class RoomParamInfoBean implements Serializable {
    private int set_contribution;
    private int setranking;
    private String pubchat;
    /**
     * Maps keys to SofaBean values. getSofa returns the stored map, and the map itself must be
     * serializable for this bean to serialize.
     */
    private Map<String,SofaBean> sofa;
    private String voiceTemplate;
    /**
     * Accepts any int; nothing here restricts its value.
     */
    private int voice_gameType;
    /**
     * Nested radio room details, held by reference from whoever set them.
     */
    private RadioRoomInfoBean radioRoomInfoBean;

    public int getSet_contribution() {
        return set_contribution;
    }

    public void setSet_contribution(int set_contribution) {
        this.set_contribution = set_contribution;
    }

    public int getSetranking() {
        return setranking;
    }

    public void setSetranking(int setranking) {
        this.setranking = setranking;
    }

    public String getPubchat() {
        return pubchat;
    }

    public void setPubchat(String pubchat) {
        this.pubchat = pubchat;
    }

    public Map<String,SofaBean> getSofa() {
        return sofa;
    }

    public void setSofa(Map<String,SofaBean> sofa) {
        this.sofa = sofa;
    }

    public String getVoiceTemplate() {
        return voiceTemplate;
    }

    public void setVoiceTemplate(String voiceTemplate) {
        this.voiceTemplate = voiceTemplate;
    }

    public int getVoice_gameType() {
        return voice_gameType;
    }

    public void setVoice_gameType(int voice_gameType) {
        this.voice_gameType = voice_gameType;
    }

    public RadioRoomInfoBean getRadioRoomInfoBean() {
        return radioRoomInfoBean;
    }

    public void setRadioRoomInfoBean(RadioRoomInfoBean radioRoomInfoBean) {
        this.radioRoomInfoBean = radioRoomInfoBean;
    }

    /**
     * The voice game kinds a result view is sized for (1 and 3 are used).
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VoiceGameType {
    }
}
