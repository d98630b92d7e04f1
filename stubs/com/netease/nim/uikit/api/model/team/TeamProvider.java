// Stand-in for the customized NIM UIKit (com.netease.nim.uikit): a plain replacement that lets the app's code run.
package com.netease.nim.uikit.api.model.team;

import android.os.Handler;
import android.os.Looper;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.team.model.Team;

/** Team lookups; the stand-in IM server holds no teams, so none is found. */
public class TeamProvider {
    public Team getTeamById(String teamId) {
        return null;
    }

    public void fetchTeamById(String teamId, final SimpleCallback<Team> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(false, null, 404);
                }
            }
        });
    }
}
