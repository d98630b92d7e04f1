/*
 * Event with a status fixed by the constructor, named by CHANGE_INTRO (0) and CHANGE_FINISH (1),
 * though any int is accepted. Title and intro stay null until their setters run.
 */
package cn.v6.garnetro.event;

public class RadioIntroChangedEvent {

    public final static int CHANGE_INTRO = 0;//修改标题或简介界面

    public final static int CHANGE_FINISH = 1;//修改完成后通知录制界面

    private int currentStatus;
    private String title;//标题
    private String intro;//简介

    public int getCurrentStatus() {
        return currentStatus;
    }

    public RadioIntroChangedEvent(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
