/*
 * Keeps one shared instance holding process-wide state: red points keyed by int scene, the current
 * room id, team-in and group values, the group notice text and time, and a log flag. Red-point
 * messages arrive as strings and are turned into ints by SafeNumberSwitchUtils before being stored
 * in a sparse boolean map. Fields are plain, with no locking, so readers see whatever the last
 * setter stored.
 */
package cn.v6.garnetro.v6library.constants;

import android.util.SparseBooleanArray;

import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;

/**
 * Process-wide state shared by screens: red points per message scene, the current room, the
 * group notice shown on the message tab and a few flags.
 */
public class GlobalVariableManager {

    /**
     * Built eagerly when the class loads, so getInstance never returns null.
     */
    private static final GlobalVariableManager INSTANCE = new GlobalVariableManager();

    public boolean isBindPhone;
    public boolean isIMPage;

    /**
     * Scene type to shown flag; a type never set reads as false.
     */
    private final SparseBooleanArray redPoints = new SparseBooleanArray();
    private String roomId;
    private String isTeamIn;
    private String groupId;
    private String groupNotificationContent;
    private String groupNotificationTime;
    private boolean openAgoraLog;

    public static GlobalVariableManager getInstance() {
        return INSTANCE;
    }

    public boolean getRedPointForType(int type) {
        return redPoints.get(type, false);
    }

    public void setRedPointForType(int type, boolean show) {
        redPoints.put(type, show);
    }

    /** A red-point message: scene is the type, a count above 0 shows the point. */
    public void setRedPointMsg(String scene, String num) {
        // For example scene "3" with num "5" stores true for type 3, and num "0" stores false,
        // clearing the point.
        setRedPointForType(SafeNumberSwitchUtils.switchIntValue(scene), SafeNumberSwitchUtils.switchIntValue(num) > 0);
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setIsTeamIn(String isTeamIn) {
        this.isTeamIn = isTeamIn;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupNotificationContent() {
        return groupNotificationContent;
    }

    public void setGroupNotificationContent(String groupNotificationContent) {
        this.groupNotificationContent = groupNotificationContent;
    }

    public String getGroupNotificationTime() {
        return groupNotificationTime;
    }

    public void setGroupNotificationTime(String groupNotificationTime) {
        this.groupNotificationTime = groupNotificationTime;
    }

    public boolean isOpenAgoraLog() {
        return openAgoraLog;
    }

    public void setOpenAgoraLog(boolean openAgoraLog) {
        this.openAgoraLog = openAgoraLog;
    }
}
