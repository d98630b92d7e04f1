package cn.v6.garnetro.netease;

import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

/**
 * Refreshes messageFragment's message list on every team member update, without using the members
 * passed in; member removals trigger no refresh.
 */
class RConversationActivity$18 implements TeamMemberDataChangedObserver {
    final RConversationActivity activity;

    RConversationActivity$18(RConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateTeamMember(List<TeamMember> members) {
        this.activity.messageFragment.refreshMessageList();
    }

    @Override
    public void onRemoveTeamMember(List<TeamMember> list) {
    }
}
