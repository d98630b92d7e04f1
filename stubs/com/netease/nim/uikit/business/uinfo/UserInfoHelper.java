// Stand-in for the customized NIM UIKit (com.netease.nim.uikit): a plain replacement that lets the app's code run.
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.impl.NimCore;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class UserInfoHelper {
    /** The name kept for the account (or the team), or the id itself when none is known. */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.P2P) {
            UserInfo info = NimCore.get().getUserInfo(id);
            if (info != null && !TextUtils.isEmpty(info.getName())) {
                return info.getName();
            }
        } else if (sessionType == SessionTypeEnum.Team) {
            Team team = NimUIKit.getTeamProvider().getTeamById(id);
            if (team != null && !TextUtils.isEmpty(team.getName())) {
                return team.getName();
            }
        }
        return id;
    }
}
