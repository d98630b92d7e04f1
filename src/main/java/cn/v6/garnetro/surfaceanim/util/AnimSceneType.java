package cn.v6.garnetro.surfaceanim.util;

import cn.v6.garnetro.surfaceanim.animinterface.IAnimSceneType;

/**
 * A scene kind identified by a number; equal numbers are the same kind.
 */
public class AnimSceneType implements IAnimSceneType {
    private final int type;

    public AnimSceneType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AnimSceneType && ((AnimSceneType) o).type == type;
    }

    @Override
    public int hashCode() {
        return type;
    }
}
