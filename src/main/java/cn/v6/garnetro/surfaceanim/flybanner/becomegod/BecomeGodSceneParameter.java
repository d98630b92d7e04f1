/*
 * Holds the data for the god-level banners and builds their text. getText creates a new
 * SpannableStringBuilder on each call and colours each name with a span over exactly the
 * characters just appended. A null name or null godType adds nothing, so the rest of the sentence
 * stays in place.
 */
package cn.v6.garnetro.surfaceanim.flybanner.becomegod;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import cn.v6.garnetro.surfaceanim.AnimScene;

/**
 * A user (fromUser) became a god level in the room of toUser.
 */
public class BecomeGodSceneParameter extends AnimScene.SceneParameter {
    private String fromUser;
    private String toUser;
    private String bgUrl;
    private String toRoomUid;
    private GodType godType;

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getToRoomUid() {
        return toRoomUid;
    }

    public void setToRoomUid(String toRoomUid) {
        this.toRoomUid = toRoomUid;
    }

    public GodType getGodType() {
        return godType;
    }

    public void setGodType(GodType godType) {
        this.godType = godType;
    }

    /**
     * "恭喜 fromUser 在 toUser 的房间成为<level>", the names in yellow.
     */
    public CharSequence getText() {
        // Example: fromUser "A" and toUser "B" give spans over indexes 3 to 4 and 7 to 8.
        SpannableStringBuilder builder = new SpannableStringBuilder("恭喜 ");
        appendName(builder, fromUser);
        builder.append(" 在 ");
        appendName(builder, toUser);
        builder.append(" 的房间成为").append(godType == null ? "" : godType.getValue());
        return builder;
    }

    private static void appendName(SpannableStringBuilder builder, String name) {
        // start is read before appending, so the span covers only the new name; a null name yields
        // an empty span.
        int start = builder.length();
        builder.append(name == null ? "" : name);
        builder.setSpan(new ForegroundColorSpan(0xFFFFF700), start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
