// Stand-in for the customized NIM UIKit (com.netease.nim.uikit): a plain replacement that lets the app's code run.
package com.netease.nim.uikit.api.model.superteam;

import com.netease.nimlib.sdk.superteam.SuperTeam;

/** Super-team lookups; the stand-in IM server holds no super teams. */
public class SuperTeamProvider {
    public SuperTeam getTeamById(String teamId) {
        return null;
    }
}
