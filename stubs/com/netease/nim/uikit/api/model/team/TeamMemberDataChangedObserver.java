// Stand-in for the customized NIM UIKit (com.netease.nim.uikit): a plain replacement that lets the app's code run.
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public interface TeamMemberDataChangedObserver {
    void onUpdateTeamMember(List<TeamMember> members);

    void onRemoveTeamMember(List<TeamMember> members);
}
