// Stand-in for the customized NIM UIKit (com.netease.nim.uikit): a plain replacement that lets the app's code run.
package com.netease.nim.uikit.api.model.team;

import android.os.Handler;
import android.os.Looper;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.IOException;

import standin.server.StandInServer;
import standin.server.State;

/**
 * Team lookups. The app's back end keeps one IM team per chat group (team id = the group's gid,
 * ext {"gid":gid}), so the teams are the back-end stand-in's groups; like the IM server's local
 * cache, only the teams the logged-in account is a member of are found.
 */
public class TeamProvider {
    public Team getTeamById(String teamId) {
        State st;
        try {
            st = StandInServer.shared().state();
        } catch (IOException e) {
            return null;
        }
        synchronized (st) {
            final State.Group g = teamId == null ? null : st.groups.get(teamId);
            if (g == null || !g.members.contains(NimUIKit.getAccount())) {
                return null;
            }
            final String name = g.name;
            final String icon = g.pic;
            final int members = g.members.size();
            return new Team() {
                @Override
                public String getId() {
                    return g.gid;
                }

                @Override
                public String getName() {
                    return name;
                }

                @Override
                public String getIcon() {
                    return icon;
                }

                @Override
                public int getMemberCount() {
                    return members;
                }

                @Override
                public boolean getMute() {
                    return false;
                }

                @Override
                public String getExtServer() {
                    return "{\"gid\":\"" + g.gid + "\"}";
                }
            };
        }
    }

    public void fetchTeamById(final String teamId, final SimpleCallback<Team> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    Team team = getTeamById(teamId);
                    callback.onResult(team != null, team, team != null ? 200 : 404);
                }
            }
        });
    }
}
