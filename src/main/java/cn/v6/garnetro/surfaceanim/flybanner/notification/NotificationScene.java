/*
 * Builds one fly banner from a NotificationSceneParameter. It shows the alias plus a fixed suffix
 * and uses the user picture as avatar. There is no background url, so the bundled placeholder
 * shows at alpha 153. rid and uid become the tap target.
 */
package cn.v6.garnetro.surfaceanim.flybanner.notification;

import cn.v6.garnetro.surfaceanim.flybanner.FlyBannerScene;

/**
 * Banner of a room broadcast with the user's avatar; a tap opens the room.
 */
public class NotificationScene extends FlyBannerScene {

    public NotificationScene(NotificationSceneParameter parameter) {
        super(parameter);
    }

    @Override
    protected void initSceneElement() {
        NotificationSceneParameter parameter = (NotificationSceneParameter) mSceneParameter;
        // A null alias gives just the suffix rather than the text "null".
        String alias = parameter.getUserAliasName() == null ? "" : parameter.getUserAliasName();
        addElement(new BannerElement(this, alias + " 开播啦，快来围观>>", null, parameter.getPicuser(),
                parameter.getRid(), parameter.getUid()));
    }

    @Override
    protected int initMaxFrames() {
        return 200;
    }
}
