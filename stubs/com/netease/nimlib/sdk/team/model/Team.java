// Stand-in for the NIM IM SDK (com.netease.nimlib): a plain in-process replacement that lets the app's code run.
package com.netease.nimlib.sdk.team.model;

public interface Team {
    String getId();

    String getName();

    String getIcon();

    int getMemberCount();

    boolean getMute();

    String getExtServer();
}
