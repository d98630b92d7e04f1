// Stand-in for the customized NIM UIKit (com.netease.nim.uikit): a plain replacement that lets the app's code run.
package com.netease.nim.uikit.business.team.helper;

public class TeamHelper {
    /** The member's nickname in the team; the stand-in holds no team members. */
    public static String getTeamNick(String tid, String account) {
        return null;
    }
}
