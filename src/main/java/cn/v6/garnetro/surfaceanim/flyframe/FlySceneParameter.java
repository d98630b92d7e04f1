package cn.v6.garnetro.surfaceanim.flyframe;

import cn.v6.garnetro.surfaceanim.AnimScene;

/**
 * A fly-screen text and its sender; isLive marks a text sent in a live (video) room, shown in
 * yellow.
 */
public class FlySceneParameter extends AnimScene.SceneParameter {
    public boolean isLive;
    private String text;
    private String fromUser;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }
}
