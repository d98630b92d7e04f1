package cn.v6.garnetro.v6library.constants;

/**
 * The small-video lists; getType is the "act" of the list request (minivideo-getlist.php).
 */
public enum SmallVideoType {
    RECOMMEND("recommend"),
    FOLLOW("follow"),
    PERSONAL("user"),
    ROOM("room");

    private final String type;

    SmallVideoType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
