/*
 * Picks a scene class from the parameter's GodType. GOD, GOD_OF_GODS and CREATOR_GOD each map to
 * their own scene, and each is built with the same parameter object.
 */
package cn.v6.garnetro.surfaceanim.flybanner.becomegod;

import cn.v6.garnetro.surfaceanim.flybanner.becomegod.creator.CreatorGodScene;
import cn.v6.garnetro.surfaceanim.flybanner.becomegod.god.GodScene;
import cn.v6.garnetro.surfaceanim.flybanner.becomegod.gods.GodOfGodsScene;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialScene;

/**
 * 成神场景构建类
 */
public class BecomeGodSceneBuilder {
    
    public static SpecialScene createScene(BecomeGodSceneParameter parameter) {
        switch (parameter.getGodType()) {
            case GOD:
                return createGodScene(parameter);
            case GOD_OF_GODS:
                return createGodOfGodsScene(parameter);
            case CREATOR_GOD:
                return createCreatorGodScene(parameter);
        }
        // Reached only for a GodType with no case; a null type instead makes the switch throw
        // NullPointerException.
        return null;
    }

    private static CreatorGodScene createCreatorGodScene(BecomeGodSceneParameter parameter) {
        return new CreatorGodScene(parameter);
    }

    private static GodOfGodsScene createGodOfGodsScene(BecomeGodSceneParameter parameter) {
        return new GodOfGodsScene(parameter);
    }

    private static GodScene createGodScene(BecomeGodSceneParameter parameter) {
        return new GodScene(parameter);
    }
}
