// Stand-in for the customized NIM UIKit (com.netease.nim.uikit): a plain replacement that lets the app's code run.
package com.netease.nim.uikit.api.model.team;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds the team observers; the stand-in has no team data that could change. */
public class TeamChangedObservable {
    private final List<TeamDataChangedObserver> teamObservers = new CopyOnWriteArrayList<>();
    private final List<TeamMemberDataChangedObserver> memberObservers = new CopyOnWriteArrayList<>();

    public void registerTeamDataChangedObserver(TeamDataChangedObserver o, boolean register) {
        if (register) {
            teamObservers.add(o);
        } else {
            teamObservers.remove(o);
        }
    }

    public void registerTeamMemberDataChangedObserver(TeamMemberDataChangedObserver o, boolean register) {
        if (register) {
            memberObservers.add(o);
        } else {
            memberObservers.remove(o);
        }
    }
}
