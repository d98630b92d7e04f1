/*
 * Adds the sender's avatar URL to the fly-screen parameters; SmallFlyScene casts its parameter to
 * this type to read it.
 */
package cn.v6.garnetro.surfaceanim.smaillfly;

import cn.v6.garnetro.surfaceanim.flyframe.FlySceneParameter;

/**
 * A fly-screen text with the sender's avatar.
 */
public class SmallFlySceneParameter extends FlySceneParameter {
    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
