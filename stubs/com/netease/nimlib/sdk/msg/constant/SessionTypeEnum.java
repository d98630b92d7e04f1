// Stand-in for the NIM IM SDK (com.netease.nimlib): a plain in-process replacement that lets the app's code run.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None(-1), P2P(0), Team(1), SUPER_TEAM(5);

    private final int value;

    SessionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SessionTypeEnum typeOfValue(int value) {
        for (SessionTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return P2P;
    }
}
