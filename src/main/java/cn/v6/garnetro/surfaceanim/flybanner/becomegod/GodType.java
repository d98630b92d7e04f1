/*
 * Three kinds that BecomeGodSceneBuilder uses to pick a scene, each carrying a label string.
 */
package cn.v6.garnetro.surfaceanim.flybanner.becomegod;

public enum  GodType {
    GOD("神"),GOD_OF_GODS("众神之神"),CREATOR_GOD("创世神");

    private String value;

    GodType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
