/*
 * Watches team data changes. When an updated team has the same id as the activity's current team,
 * it passes that fresh Team to onTeamLoaded once and stops looking. Removals are ignored, and
 * nothing happens while no team is set.
 */
package cn.v6.garnetro.netease;

import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

class RConversationActivity$17 implements TeamDataChangedObserver {
    final RConversationActivity activity;

    RConversationActivity$17(RConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateTeams(List<Team> teams) {
        if (this.activity.team != null) {
            for (Team t : teams) {
                if (t.getId().equals(this.activity.team.getId())) {
                    this.activity.onTeamLoaded(t);
                    return;
                }
            }
        }
    }

    @Override
    public void onRemoveTeam(Team team) {
    }
}
